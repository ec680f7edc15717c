/*
 * Lets a user withdraw part of a balance to a bound WeChat account. initView reads the remaining
 * balance and any WeChat profile from the starting intent and sets isbinded. initBusinessData
 * fetches the minimum withdrawal amount for a label. onNewIntent picks up an auth code, and
 * bindWeixin exchanges it with the server to refresh the profile row and isbinded. OnClickDispatch
 * routes the three clickable views, and the next button reaches withDraw only when isbinded is
 * true and the input is non-empty; bindWeixin and withDraw dismiss the shared
 * LoadingDialogFragment in both of their callbacks.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.MinValueBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.bean.WeiXinInfoBean;
import com.obdavia.jsmanager.bean.WithDrawBean;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.login.BindWeixinActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The BindView fields are assigned by WithdrawActivity_ViewBinding and set back to null by its
 * unbind, so they are only usable between those two calls.
 */
public class WithdrawActivity extends LoadingBaseActivity {
    private static final String TAG = "WithdrawActivity";

    @BindView(R.id.withdraw_min_value)
    TextView mMin_Value;
    @BindView(R.id.ll_weixin_container)
    LinearLayout mll_weixin_container;
    @BindView(R.id.weixin_name)
    TextView mWeixinName;
    @BindView(R.id.weixin_image)
    ImageView mWeixinImage;
    @BindView(R.id.weixin_status)
    TextView mWeixinStatus;
    @BindView(R.id.tv_remain)
    TextView mtv_remain;
    @BindView(R.id.tv_all)
    TextView mtv_all;
    @BindView(R.id.withdraw_cash)
    EditText mWithDraw;
    @BindView(R.id.btn_next)
    Button mNext;
    @BindView(R.id.shadow_withdraw)
    ShadowLayout mShadowWithDraw;
    /**
     * Balance text exactly as passed in the remainCash extra; it is shown in mtv_remain and copied
     * unscaled into the input by the all link.
     */
    private String mRemainCash;
    /**
     * Amount parameter for the withdraw request, rebuilt from the input text on each next-button
     * press just before withDraw runs.
     */
    private String mMoneyMul;
    /**
     * Profile taken from the WeiXinInfo extra; only initView reads it, and later bindings update
     * the views directly instead of this field.
     */
    private WeiXinInfoBean.DataBean mDataBean;
    /**
     * Auth code from the most recent new intent, sent by bindWeixin as its code query parameter.
     */
    private String mCode;
    /**
     * Created in onCreate and used by isWeChatAppInstalled for its first check.
     */
    private IWXAPI api;
    private long mLongCash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the API here means it exists before any click can reach isWeChatAppInstalled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent rather than
        // the one that launched the activity.
        setIntent(intent);
        mCode = intent.getStringExtra("code");
        // An intent without a code, or with an empty one, only replaces the stored intent and
        // starts no request.
        if (!TextUtils.isEmpty(mCode)) {
            LoadingDialogFragment.getInstance().show(WithdrawActivity.this);
            bindWeixin();
        }
    }

    /**
     * Sends mCode to the binding endpoint; on success it fills the avatar, nickname and status
     * text and turns the next button green, the same state initView sets for an already bound
     * account.
     */
    private void bindWeixin() {
        NetWorkQuery.get("/reward/api/v1/wechat/wxBinding")
                .addQueryParameter("appid", "YOUR_WECHAT_APP_ID")
                .addQueryParameter("code", mCode)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // The dialog was shown by onNewIntent before this request, so each
                        // callback must dismiss it.
                        LoadingDialogFragment.getInstance().dismis();
                        // Clickability of the WeChat row is restored whether or not the binding
                        // succeeded.
                        mll_weixin_container.setClickable(true);
                        if (NetWorkQuery.isSuccess(json)) {
                            Gson gson = new Gson();
                            WeiXinInfoBean infoBean = gson.fromJson(json.toString(), WeiXinInfoBean.class);
                            MultiTransformation transformation = new MultiTransformation(
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
                            Glide.with(WithdrawActivity.this).load(infoBean.getData().getHeadImgUrl())
                                    .centerCrop()
                                    .apply(RequestOptions.bitmapTransform(transformation))
                                    .into(mWeixinImage);
                            mWeixinName.setText(infoBean.getData().getNickName());
                            mWeixinStatus.setText("更换微信");
                            // Setting this lets the next button proceed without reopening the
                            // screen.
                            isbinded = true;
                            mNext.setBackground(getDrawable(R.drawable.shap_btn_primary_green));
                            mShadowWithDraw.setShadowColor(getResources().getColor(R.color.shadow_green));
                            Log.d(TAG, "onResponse: " + json.toString());
                        } else {
                            // A failed binding leaves isbinded and the views as they were and only
                            // shows the server message.
                            MToast.showAtCenter(WithdrawActivity.this, NetWorkQuery.GetMsg(json));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        MToast.showAtCenter(WithdrawActivity.this, NetWorkQuery.GetMsg(anError));
                        mll_weixin_container.setClickable(true);
                    }
                });
    }

    @Override
    public void initView() {
        new ToolbarView(this)
                .inflate((ViewGroup) this.findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("余额提现");
        if (getIntent() != null) {
            mRemainCash = getIntent().getStringExtra("remainCash");
            mDataBean = getIntent().getParcelableExtra("WeiXinInfo");
            // The account counts as bound only when both the avatar URL and nickname are present;
            // either one missing leaves isbinded false.
            if (mDataBean.getHeadImgUrl() != null && mDataBean.getNickName() != null) {
                MultiTransformation transformation = new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
                Glide.with(WithdrawActivity.this).load(mDataBean.getHeadImgUrl())
                        .centerCrop()
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .into(mWeixinImage);
                mWeixinName.setText(mDataBean.getNickName());
                mWeixinStatus.setText("更换微信");
                isbinded = true;
            }else{
                isbinded=false;
            }
            // The button and shadow styling mirror isbinded: secondary background with a
            // transparent shadow when unbound, green with a green shadow when bound.
            if (!isbinded) {
                mShadowWithDraw.setShadowColor(getResources().getColor(android.R.color.transparent));
                mNext.setBackground(getDrawable(R.drawable.shap_btn_secondary_normal));
            } else {
                mNext.setBackground(getDrawable(R.drawable.shap_btn_primary_green));
                mShadowWithDraw.setShadowColor(getResources().getColor(R.color.shadow_green));
            }
        }
        // The label is the prefix, the raw remainCash text and the unit joined, e.g. a remainCash
        // of "35.20" is shown between the two fixed strings unchanged.
        Spanny spanny = new Spanny("可提现余额为")
                .append(mRemainCash)
                .append("元");
        mtv_remain.setText(spanny);
        // The filter gets the EditText itself and a listener that does nothing, so it only
        // constrains what can be typed.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter(mWithDraw, 9, new CashierInputFilter.TextChangedListener() {
            @Override
            public void afterTextChanged(String string) {

            }
        })};
        mWithDraw.setFilters(filters);
    }

    @Override
    protected void initBusinessData() {
        getTminValue();
    }

    /**
     * Fetches the minimum withdrawal and shows it in mMin_Value; a failed response or a network
     * error leaves the label untouched.
     */
    private void getTminValue() {
        NetWorkQuery.get("/admin/api/v1/managementSetting/getTminAmount")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject json) {
                        if (!NetWorkQuery.isSuccess(json)) {
                            return;
                        }
                        Gson gson = new Gson();
                        MinValueBean bean = gson.fromJson(json.toString(), MinValueBean.class);
                        // The server value is passed through MoneyUtil.moneydiv with 100 before
                        // display, the counterpart of the moneyMulInt call applied to the entered
                        // amount.
                        long value = bean.getData().getValue();
                        mMin_Value.setText(new Spanny("单次提现不得低于")
                                .append(MoneyUtil.moneydiv(String.valueOf(value), String.valueOf(100)))
                                .append("元"));
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Written by initView and bindWeixin. Read only by btn_next.
     */
    boolean isbinded = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.ll_weixin_container, R.id.tv_all, R.id.btn_next})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin_container:
                // The binding screen opens only when WeChat is found by isWeChatAppInstalled;
                // otherwise a toast asks the user to install it.
                if (isWeChatAppInstalled(WithdrawActivity.this)) {
                    CommonUtils.startActivityByIntentNoFinish(WithdrawActivity.this, BindWeixinActivity.class);
                } else {
                    MToast.showAtCenter(this, "请先安装微信");
                }
                break;
            case R.id.tv_all:
                Log.d(TAG, "OnClickDispatch: " + mRemainCash);
                // Filling the input with the trimmed balance lets the user withdraw everything;
                // the text still passes through the input filter set in initView.
                mWithDraw.setText(mRemainCash.trim());
                break;
            case R.id.btn_next:
                // Order of checks: binding first, then a non-empty amount, so an unbound user gets
                // the bind prompt even with an empty input.
                if (isbinded) {
                    if (!TextUtils.isEmpty(mWithDraw.getText().toString())) {
                        // The entered text and 100 go to MoneyUtil.moneyMulInt, and its result
                        // becomes the amount sent by withDraw.
                        mMoneyMul = MoneyUtil.moneyMulInt(String.valueOf(mWithDraw.getText().toString()), String.valueOf(100));
                        Log.d(TAG, "OnClickDispatch: " + mMoneyMul);
                        LoadingDialogFragment.getInstance().show(this);
                        // The button stays unclickable until withDraw's success or error callback
                        // re-enables it, which blocks duplicate submissions.
                        mNext.setClickable(false);
                        withDraw();
                    } else {
                        MToast.showAtCenter(this, "请输入提现金额");
                    }
                } else {
                    MToast.showAtCenter(this, "请先绑定微信");
                }
                break;
        }
    }

    /**
     * Posts mMoneyMul to the withdraw endpoint; both callbacks re-enable the next button and
     * dismiss the dialog shown by OnClickDispatch.
     */
    private void withDraw() {
        NetWorkQuery.get("/reward/api/v1/wechat/withdraw")
                .addQueryParameter("appid", "YOUR_WECHAT_APP_ID")
                .addQueryParameter("amount", mMoneyMul)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject json) {
                        mNext.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        if (NetWorkQuery.isSuccess(json)) {
                            Gson gson = new Gson();
                            WithDrawBean bean = gson.fromJson(json.toString(), WithDrawBean.class);
                            // A successful response can still carry a false flag; only a true flag
                            // leads to the result screen.
                            if (bean.getData().isFlag()) {
                                CommonUtils.startActivityByIntent(WithdrawActivity.this, WithdrawResultActivity.class);
                            } else {
                                MToast.showAtCenter(WithdrawActivity.this, bean.getData().getMsg());
                                // On a refused withdrawal, subscribers of MsgTypeBean are notified
                                // through the default EventBus after the server message is shown.
                                EventBus.getDefault().post(new MsgTypeBean());
                            }
                        } else {
                            // A failed response shows the server message and leaves the screen as
                            // it is for another attempt.
                            MToast.showAtCenter(WithdrawActivity.this, NetWorkQuery.GetMsg(json));
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        MToast.showAtCenter(WithdrawActivity.this, NetWorkQuery.GetMsg(anError));
                        mNext.setClickable(true);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true if the WeChat SDK reports the app installed; otherwise scans every installed
     * package for the WeChat package name, case-insensitively, and returns false when the list is
     * null or has no match.
     */
    public boolean isWeChatAppInstalled(Context context) {
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private void sendReq() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        // state is passed back unchanged in the auth callback
        req.state = "none";
        api.sendReq(req);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
