/*
 * Shows a scan-authentication screen whose only action, the inauth button, opens CodeScanActivity
 * and closes this screen.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class ShopInAuthActivity extends HBaseActivity {
    @BindView(R.id.inauth_button)
    Button mInAuth;
    @BindView(R.id.cl_auth)
    ConstraintLayout mAuth;
    @Override
    protected int getViewId() {
        return R.layout.activity_shop_in_auth;
    }

    /**
     * Nothing is loaded for this screen; its content comes entirely from the layout.
     */
    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        ToolbarView toolbar = new ToolbarView(this);
        toolbar.inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("扫码认证");

    }
    @OnClick(R.id.inauth_button)
    void OnClickDispatch(View view){
        switch (view.getId()){
            case R.id.inauth_button:
                startActivity(new Intent(this,CodeScanActivity.class));
                // Finishing here means pressing back in the scanner does not return to this
                // screen.
                finish();
                break;
        }
    }

}
