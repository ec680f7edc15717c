/*
 * Shows a non-cancelable, full-screen privacy consent dialog built on BaseDialogFragment, which
 * inflates the layout from getLayoutRes and hands the view to bindView. bindView wires the agree
 * button to save the first-run flag as false and close the dialog, and the disagree button to
 * finish the host activity, so the user can only leave by one of those two buttons. The third
 * paragraph of text carries two red, clickable titles that open ProtocolActivity and
 * PrivacyActivity. Lifecycle overrides set the dialog style, remove the dim, add an animation,
 * make the window background transparent and stretch it to fill the screen.
 */
package com.obdavia.jsmanager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.PrivacyActivity;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.login.ProtocolActivity;
import com.obdavia.jsmanager.home.ui.login.SplashActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.SharePreUtil;
import com.obdavia.jsmanager.method.update.BaseDialogFragment;

public class PrivacyFragment extends BaseDialogFragment {



    public static final String TAG = FancyAlertDialog.class.getSimpleName();

    /**
     * Lazily created shared instance; once made, getInstance returns this same object to every
     * caller.
     */
    private static PrivacyFragment mInstance;
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static PrivacyFragment getInstance() {
        if (mInstance == null) {
            synchronized (PrivacyFragment.class) {
                if (mInstance == null) {
                    mInstance = new PrivacyFragment();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void bindView(View v) {


        Button btnAgree = v.findViewById(R.id.btn_agree);
        Button btnDisagree = v.findViewById(R.id.btn_disagree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing stores false under SplashActivity.ISFIRST through SharePreUtil, then
                // closes the dialog through the guarded dismis().
                SharePreUtil.saveBoolean(getActivity(),SplashActivity.ISFIRST,false);
                dismis();
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagreeing closes the whole host activity; the dialog is non-cancelable, so
                // back or outside taps give no other way out.
                getActivity().finish();
            }
        });


        TextView tvWarn = v.findViewById(R.id.tv_privacy_third);
        ClickableSpan clickableSpanCs = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // CommonUtils.isDoubleClick filters rapid repeat taps, so one quick double tap
                // opens only one ProtocolActivity.
                if (!CommonUtils.isDoubleClick()) {
                    startActivity(new Intent().setClass(getContext(), ProtocolActivity.class));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in primary_red with no underline, overriding the default link
                // look that ClickableSpan would otherwise apply.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.primary_red));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickablePrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isDoubleClick()) {
                    startActivity(new Intent().setClass(getContext(), PrivacyActivity.class));
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.primary_red));
                ds.setUnderlineText(false);
            }
        };
        // Builds the paragraph in four pieces: plain lead-in text, the user-agreement title with
        // its red colour and click span, a joining word, then the privacy-policy title with its
        // own click span, followed by closing text.
        Spanny emailText = new Spanny("3、您可以访问、更正、删除您的个人信息，我们也将提供账户注销服务。\n" +
                "请您阅读完整版")
                .append("《托你用户协议》", new ForegroundColorSpan(getResources().getColor(R.color.primary_red)),clickableSpanCs)
                .append("和")
                .append("《隐私政策》", new ForegroundColorSpan(getResources().getColor(R.color.primary_red)),clickablePrivacySpan)
                .append("，点击同意即表示您已阅读并同意全部条款。");

        tvWarn.setText(emailText);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and neither title would respond.
        tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the CenterDialog theme before the dialog is created, because onCreateDialog
        // reads the style that is set at this point.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false); //不可取消，两处设置为双重保险
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
        // getDialog() already exists here because onCreateDialog runs before onCreateView for a
        // dialog fragment.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//除去黑色背景

        //设置Dialog的动画效果
        getDialog().getWindow().setWindowAnimations(R.style.pop_show);//放大缩小动画效果
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction rTransaction = manager.beginTransaction();
        rTransaction.add(this, tag);
        // A plain commit would throw IllegalStateException once the activity has saved its state;
        // this version allows the add anyway, at the cost of losing it if the state is restored
        // later.
        rTransaction.commitAllowingStateLoss();//允许状态丢失时提交
    }

    public void show(final FragmentActivity context){
        // Does nothing until getInstance has created the shared instance, and always shows that
        // instance, not necessarily this one.
        if (mInstance != null) mInstance.show(context.getSupportFragmentManager());
    }

    public void dismis(){
        // Dismissing only while the fragment is attached to an activity avoids calling dismiss on
        // a detached fragment.
        if (this.isAdded() && getActivity() != null) {
            this.dismiss();
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent ARGB, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //设置Dialog的宽高
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_privacy;
    }

    @Override
    protected boolean isCancel() {
        return false; //点击外部不可取消
    }
}
