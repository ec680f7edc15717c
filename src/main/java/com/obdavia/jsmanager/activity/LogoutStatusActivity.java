/*
 * Shows the result of an account cancellation, read from the "logout_status" extra. "0" sets the
 * success icon and text, "1" sets the failure ones, and any other value or a missing extra leaves
 * the layout as inflated. The single button calls CommonUtils.startExit.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;

public class LogoutStatusActivity extends HBaseActivity {

    @BindView(R.id.iv_logout_status)
    ImageView miv_logout_status;

    @BindView(R.id.tv_logout_status)
    TextView mtv_logout_status;

    @Override
    protected int getViewId() {
        return R.layout.activity_logout_status;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent with dark font and sets the CFFFFFF navigation bar
        // colour with dark icons, so the page shows behind the status bar.
        ImmersionBar.with(this).transparentStatusBar()
                .navigationBarColor(R.color.CFFFFFF)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        getIntent();
        if (getIntent().hasExtra("logout_status")) {
            String status = getIntent().getStringExtra("logout_status");
            switch (status) {
                case "0":
                    miv_logout_status.setImageResource(R.mipmap.icon_success);
                    mtv_logout_status.setText("账号注销成功！");
                    break;
                case "1":
                    miv_logout_status.setImageResource(R.mipmap.icon_fail);
                    mtv_logout_status.setText("账号注销失败！");
                    break;

            }
        }

    }

    @OnClick({R.id.btn_status_agree})
    void OnClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.btn_status_agree:
                // This is the button's only action; what leaving involves is decided inside
                // CommonUtils.startExit.
                CommonUtils.startExit();
                break;
        }
    }

    @Override
    protected void initBusinessData() {

    }
}
