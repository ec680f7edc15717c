/*
 * Shows a confirmation screen after a withdrawal, stamping the time it was opened in yyyy-MM-dd
 * HH:mm:ss using the device's default time zone. Its single button posts a MsgTypeBean to the
 * default EventBus and then finishes the activity.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WithdrawResultActivity extends HBaseActivity {
    @BindView(R.id.tv_withdrawtime)
    TextView mtv_withdrawtime;
    @Override
    protected int getViewId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void initView() {
        new ToolbarView(this)
                .inflate((ViewGroup) this.findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("提现结果");
        // The time shown is when initView runs, not a time returned by the server.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        mtv_withdrawtime.setText(formatter.format(curDate));
    }

    @Override
    protected void initBusinessData() {

    }

    /**
     * Posting before finish lets MsgTypeBean subscribers react as this screen closes.
     */
    @OnClick({R.id.btn_result})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.btn_result:
                EventBus.getDefault().post(new MsgTypeBean());
                finish();
                break;
        }
    }
}
