/*
 * Shows a store verification screen; its button posts a ShopIdentityBean event on the default
 * EventBus and then closes the screen.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ShopIdentityBean;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

import org.greenrobot.eventbus.EventBus;

/*
邀请界面
 */
public class InviteActivity extends HBaseActivity {
    @BindView(R.id.tv_detailinfo)
    TextView mShowDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty; this screen loads no data of its own.
     */
    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup)findViewById(R.id.root_view))
                .setThemeUndertint().setTitle("店铺认证");
    }

    @OnClick({R.id.parent_button,})
    void OnClickDispatch(View v){
        // Only parent_button reaches this method; the event goes to any registered subscribers,
        // and then the screen finishes.
        int vid = v.getId();
        if(vid == R.id.parent_button){
            EventBus.getDefault().post(new ShopIdentityBean());
            finish();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_invite;
    }
}
