/*
 * Shows a shop verification screen where the user picks one of two follow-up screens. getViewId
 * supplies the layout, and initView adds a toolbar and fills two text views with partly bold text.
 * The separate binding class fills the annotated fields and sends clicks on both buttons to
 * OnClickDispatch, which opens the chosen screen and closes this one.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class ShopAuthActivity extends HBaseActivity {

    @BindView(R.id.shop_auth_tv_tips)
    TextView mShopTips;

    @BindView(R.id.tips)
    TextView mTips;

    @Override
    protected void initBusinessData() {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_auth;
    }

    @Override
    public void initView() {
        // The toolbar is inflated into the view with id root_view, so the layout must contain that
        // id; the chained calls then set its theme and title.
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("店铺认证");
        String desc = "1、已安装";
        // Spanny joins three pieces, and only the middle literal gets a bold StyleSpan, so the
        // text around it stays plain; the explicit newline characters decide where the tip wraps.
        mShopTips.setText(new Spanny(desc).append("JSM", new StyleSpan(Typeface.BOLD))
                .append("屏幕的店铺可以直接联系客服进行认证；\n2、未安装的店铺只能通过上传店铺相关信息提交审\n核，1~3个工作日内反馈审核结果。"));
        String strTip = "是否已经安装";
        mTips.setText(new Spanny(strTip).append("JSM", new StyleSpan(Typeface.BOLD))
                .append("屏幕？"));
    }



    /**
     * Both buttons share this handler; each case starts its next screen and then calls finish, so
     * pressing back does not return to this choice.
     */
    @OnClick({R.id.btn_installed, R.id.btn_neverinstalled})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.btn_installed:
                Intent intent = new Intent(ShopAuthActivity.this,CodeScanActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_neverinstalled:
                Intent intentCode = new Intent(ShopAuthActivity.this,ShopUnAuthIDActivity.class);
                startActivity(intentCode);
                finish();
                break;
        }
    }
}
