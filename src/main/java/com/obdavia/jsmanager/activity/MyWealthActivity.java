/*
 * Shows the activity_my_wealth layout and does no further setup, since initData is empty.
 */
package com.obdavia.jsmanager.activity;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;

/**
 * 我的财富
 */
public class MyWealthActivity extends AppActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_wealth;
    }

    @Override
    protected void initData() {

    }
}
