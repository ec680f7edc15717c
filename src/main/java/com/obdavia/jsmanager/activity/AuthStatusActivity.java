/*
 * Screen for shop verification status with two buttons. btn_know closes it, and btn_retry opens
 * ShopAuthActivity and then closes this screen, so going back from there does not return here.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class AuthStatusActivity extends HBaseActivity {


    @Override
    protected int getViewId() {
        return R.layout.activity_auth_status;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("店铺认证");
    }

    /**
     * Both buttons share this handler; any other id does nothing.
     */
    @OnClick({R.id.btn_know,R.id.btn_retry})
    void OnClickDispatch(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_know:
                finish();
                break;
            case R.id.btn_retry:
                startActivity(new Intent(this,ShopAuthActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
