/*
 * Shows the phone number passed in the PHONE_NAME extra, masked by CommonUtils.replaceNum and
 * prefixed with 已绑定：. When btn_switch is tapped, it posts that number on the default EventBus and
 * closes. initView reads the extra and fills the text, and OnClickDispatch does the hand-off.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PhoneEntity;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.ToolbarView;

import org.greenrobot.eventbus.EventBus;

public class NumSwitchedActivity extends HBaseActivity {

    @BindView(R.id.tv_numswitched)
    TextView mtv_numswitched;

    String mnewphonenm;

    @Override
    public void initView() {
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("修改手机号");

        // Expects the starting intent to carry extras that hold PHONE_NAME.
        Bundle extras = this.getIntent().getExtras();
        Log.d("devtag", "initView: "+extras.getString("PHONE_NAME"));
        mnewphonenm=extras.getString("PHONE_NAME");

        // Without a number the text view keeps its layout text, and a later tap posts whatever
        // mnewphonenm holds.
        if (mnewphonenm!=null){

            String mask_num = CommonUtils.replaceNum(mnewphonenm);

            // AbsoluteSizeSpan(24, true) gives the masked number a size of 24 dp, with true
            // meaning dip units; the prefix keeps the view's own text size.
            Spanny mspannyNum = new Spanny("已绑定：")
                    .append(mask_num,new AbsoluteSizeSpan(24,true));

            mtv_numswitched.setText(mspannyNum);

        }

    }


    @Override
    protected void initBusinessData() {

    }

    /**
     * 业务分发入口
     */
    @OnClick({R.id.btn_switch})
    void OnClickDispatch(View v){

        switch (v.getId()){

            case R.id.btn_switch:

                PhoneEntity phoneEntity = new PhoneEntity();
                phoneEntity.setPhonenum(mnewphonenm);
                // The event is the String itself, so only EventBus subscribers that take a String
                // receive it; finish then closes this screen.
                EventBus.getDefault().post(mnewphonenm);
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();



    }

    @Override
    protected int getViewId() {
        return R.layout.activity_num_switched;
    }
}
