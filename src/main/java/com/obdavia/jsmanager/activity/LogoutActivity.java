/*
 * Builds the account-cancellation agreement screen. The agree button cannot be tapped until the
 * checkbox row is toggled on, and the agreement text carries a tappable link to the agreement
 * page. Views are injected by ButterKnife, and clicks on both the row and the button arrive at
 * OnClickDispatch. isToggle is the shared state that keeps the check image, button clickability,
 * shadow and background in step. Tapping the enabled button opens DialogCodeFragment with the
 * stored user's phone number.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.fragment.DialogCodeFragment;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.widget.CustomShadow.ShadowLayout;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;

public class LogoutActivity extends LoadMoreBaseActivity {
    @BindView(R.id.logout_fourth)
    LinearLayout mlogout_fourth;

    @BindView(R.id.btn_logout_agree)
    Button mbtn_logout_agree;

    @BindView(R.id.sl_logout_agree)
    ShadowLayout msl_logout_agree;

    @BindView(R.id.logout_check)
    ImageView mlogout_check;
    /**
     * Mirrors the checkbox. Its starting value of false matches the non-clickable button and
     * transparent shadow that initView sets.
     */
    boolean isToggle = false;
    @BindView(R.id.logout_tx)
    TextView logout_tx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        // Starts in the unchecked state, so the button cannot be tapped until the checkbox row is
        // toggled.
        mbtn_logout_agree.setClickable(false);
        msl_logout_agree.setShadowColor(getResources().getColor(android.R.color.transparent));
        getToolbarView().setThemeUndertint().setTitle("账号注销");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page opens only when CommonUtils.isDoubleClick() returns false.
                if (!CommonUtils.isDoubleClick()) {
                    Intent intent = new Intent().setClass(LogoutActivity.this,
                            PrivacyActivity.class);
                    intent.putExtra("url", "logout");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LogoutActivity.this, R.color.primary_red));
                ds.setUnderlineText(false);
            }
        };


        // Only the bracketed title gets the red ForegroundColorSpan and the ClickableSpan, so only
        // that part is tappable and the lead-in text stays plain.
        Spanny spannable = new Spanny("我已阅读并同意")
                .append("《账号注销协议》", new Object[]{new ForegroundColorSpan(getResources().getColor(R.color.primary_red)), clickableSpan});
        logout_tx.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        logout_tx.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initBusinessData() {
        // Hands the base class's mBaseLoadService to PostUtil.postSuccessDelayed. This screen
        // makes no request of its own.
        PostUtil.postSuccessDelayed(mBaseLoadService);
    }

    @Override
    protected void onNetReload(View v) {

    }

    @OnClick({R.id.logout_fourth, R.id.btn_logout_agree})
    void OnClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.logout_fourth:
                // Each tap on the row flips the state. Both branches restyle the check image,
                // button clickability, shadow and background together, so they stay in agreement.
                isToggle = !isToggle;
                if (isToggle) {
                    mlogout_check.setImageResource(R.mipmap.icon_signedgreen);
                    mbtn_logout_agree.setClickable(true);
                    // A fixed shadow colour replaces the transparent one while the box is checked.
                    msl_logout_agree.setShadowColor(0x66EF3024);
                    mbtn_logout_agree.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                } else {
                    mlogout_check.setImageResource(R.mipmap.unselectedgreen);
                    mbtn_logout_agree.setClickable(false);
                    msl_logout_agree.setShadowColor(getResources().getColor(android.R.color.transparent));
                    mbtn_logout_agree.setBackground(getDrawable(R.drawable.button_secondary_bg));
                }
                break;

            case R.id.btn_logout_agree:
                // Uses the same double-click guard as the link. The phone number comes from the
                // basic user record stored through GreenDao.
                if (!CommonUtils.isDoubleClick()) {
                    DialogCodeFragment.show(LogoutActivity.this, GreenDao.getBasicUser().getPhone_Num());
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRefresh() {

    }

}
