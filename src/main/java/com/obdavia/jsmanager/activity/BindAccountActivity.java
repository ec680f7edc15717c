/*
 * Collects a name and an account from two text fields shown under a tips text, and forwards both
 * when the bind button is pressed.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

/**
 * Alipay binding form. The bind button hands the name and account on to AccountBindedActivity and
 * closes this screen.
 */
public class BindAccountActivity extends HBaseActivity {


    @BindView(R.id.et_nv)EditText met_nv;
    @BindView(R.id.et_account)EditText met_account;
    @BindView(R.id.tv_tips)TextView mtv_tips;
    @Override
    protected int getViewId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("绑定支付宝");
        // The tips text is built with Spanny; only the menu path segment gets the bold text
        // appearance, and the rest stays plain.
        final Spanny spanny = new Spanny("1、提现将直接转账至绑定的支付宝账号，请填写支付宝绑定的真实姓名，确认好自己的支付宝账号正确填写；\n" +
                "2、如不确定支付宝账号，可通过")
                .append("支付宝->我的->个人头像昵称->支付宝账号", new TextAppearanceSpan(this, R.style.TextAppearance_SpanBold))
                .append("查看。");
        mtv_tips.setText(spanny);
    }

    @Override
    protected void initBusinessData() {

    }

    @OnClick(R.id.btn_bind)
    void OnClickDispatch(View v) {
        if (v.getId() == R.id.btn_bind) {
            // Both values are trimmed and passed on even when they are empty.
            startActivity(new Intent(this,AccountBindedActivity.class).putExtra("realName", met_nv.getText().toString().trim())
                    .putExtra("alipayAccount", met_account.getText().toString().trim()));
            // Finishing removes this form from the back stack, so back from AccountBindedActivity
            // does not return to it.
            finish();
        }
    }
}
