/*
 * Confirmation screen reached after a toolbar-menu invite. It registers itself with
 * ActivityManager, and its know button asks that manager to finish all activities it tracks.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.view.ViewGroup;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class EmployeeAddInfoActivity extends AppActivity{
    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_add_info;
    }

    @Override
    protected void initData() {
        //toolbar setting
        new ToolbarView(this).inflate(((ViewGroup) findViewById(R.id.root_view))).hideBlack().setTitle(getResources().getString(R.string.addemployee));
        //添加 当前到activity manager
        ActivityManager.getInstance().addActivity(this);
        // Runs finishAllActivity on the same manager this screen was just added to.
        findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
