/*
 * Shows a confirmation box that can only be left through its confirm button, which opens
 * MainActivity and finishes this screen.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;

public class PopUpBoxActivity extends AppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pop_up_box;
    }

    @Override
    protected void initData() {
        findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(new Intent(PopUpBoxActivity.this, MainActivity.class));
                // Finishing removes the box from the back stack, so leaving MainActivity does not
                // return to it.
                finish();
            }
        });
    }

    // 点击回退键，不销毁该页面，不允许回退
    @Override
    public void onBackPressed() {

    }
}
