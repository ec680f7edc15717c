/*
 * Shows the message-settings screen: a toolbar titled 消息设置 above the activity_message_setting
 * layout, with the notice Switch bound by ButterKnife; initBusinessData loads no data.
 */
package com.obdavia.jsmanager.activity;

import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class MessageSettingActivity extends HBaseActivity   {

    @BindView(R.id.notice)
  Switch mnotice;



    @Override
    public void initView() {
        // The toolbar is inflated into the root_view container of the layout that getViewId
        // returns.
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))

                .setThemeUndertint()
                .setTitle("消息设置");

    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_setting;
    }

}
