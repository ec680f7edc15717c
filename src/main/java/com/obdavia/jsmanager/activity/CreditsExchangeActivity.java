/*
 * Shows the credits-exchange layout and loads no data, since initData does nothing.
 */
package com.obdavia.jsmanager.activity;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;

public class CreditsExchangeActivity extends AppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credits_exchange;
    }

    @Override
    protected void initData() {

    }
}
