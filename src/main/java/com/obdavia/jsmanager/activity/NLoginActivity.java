/*
 * Signs a user in with a phone number and SMS code, or finishes a WeChat authorization by trading
 * the returned code for a token. In the SMS path, tapping get sends an MD5-signed request for a
 * code, and the login button calls getToken. getToken stores the token, binds the push alias and
 * calls upLoadDeviceID, which then calls getUserInfo. getUserInfo saves the profile and permission
 * flags, and startNext picks the next screen, calling checkShop for shop owners. In the WeChat
 * path, sendReq opens WeChat, and a code extra in onNewIntent is exchanged for a token before
 * going to getUserInfo. If that exchange fails, the activity is relaunched with the code as
 * "Oldcode", which switches both SMS requests into a binding variant; the loading dialog and the
 * login button's clickability are shared across the whole chain.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.Permission;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.login.ProfileActivity;
import com.obdavia.jsmanager.home.ui.login.ProtocolActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.CountDownUtil;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.Push.Push;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.Md5Sign;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ytjojo.shadowlayout.ShadowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 微信登录/绑定微信
 */
public class NLoginActivity extends LoadingBaseActivity {
    /**
     * Layout resource id handed to the base class for this screen.
     */
    @Override
    protected int getViewId() {
        return R.layout.activity_nlogin;
    }

    private static final String TAG = "NLoginActivity";
    @BindView(R.id.N_login_et_phone)
    EditText mN_login_et_phone;
    @BindView(R.id.N_login_tv_get)
    TextView mN_login_tv_get;

    @BindView(R.id.cl_wxin_tip)
    ConstraintLayout mCl_wxin_Tip;
    /*
     *验证码
     */
    @BindView(R.id.N_login_et_auth)
    EditText mN_login_et_auth;
    @BindView(R.id.N_login_tv_counter)
    TextView mN_login_tv_counter;
    @BindView(R.id.N_button_login)
    Button mN_button_login;
    @BindView(R.id.N_tx_protocol)
    TextView mN_tx_protocol;
    @BindView(R.id.N_check_login)
    RadioButton N_check_login;
    @BindView(R.id.sl_btn_wexin_login)
    ShadowLayout mWxinLoginSl;
    /**
     * Mirrors the agreement radio button, starting true to match the red check icon set in
     * onCreate. It decides whether typing or a successful SMS request may enable the login button.
     */
    boolean isChecked_login = true;
    /**
     * WeChat API handle created in onCreate and used only by sendReq.
     */
    private IWXAPI api;
    @BindView(R.id.weixinlogo)
    ImageView mWeixinLogo;
    @BindView(R.id.wxlogin_title)
    TextView mWxlogin_title;
    /**
     * WeChat authorization code from the "Oldcode" extra. When it is non-null, both the SMS
     * request and the token request switch to their binding variants, which carry this code.
     */
    private String mOldCode;
    /**
     * Authorization code from the "code" extra delivered through onNewIntent, exchanged at the
     * social token endpoint.
     */
    private String mCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off the SDK's app signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized by hand
        // to a 12dp square.
        Drawable drawable = getResources().getDrawable(R.mipmap.com_select_red);
        drawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
        N_check_login.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initView() {

        // The login button stays unclickable until the phone field is edited while the agreement
        // is ticked.
        mN_button_login.setClickable(false);
        // A transparent shadow makes the WeChat button look disabled, matching the
        // unticked-agreement style.
        mWxinLoginSl.setShadowColor(getResources().getColor(android.R.color.transparent));
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.CFFFFFF)
                .navigationBarDarkIcon(true)
                .init();
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint();
        // A non-empty "Oldcode" extra means this screen was opened to bind a phone to a WeChat
        // code, so the title changes and the WeChat tip is hidden.
        mOldCode = getIntent().getStringExtra("Oldcode");
        if (!TextUtils.isEmpty(mOldCode)) {
            //绑定手机号的标题
            mWxlogin_title.setText("绑定手机号");
            mCl_wxin_Tip.setVisibility(View.GONE);
        }

        //未同意协议时注册按钮不可点击
        mN_login_et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit enables the button while the agreement is ticked, whatever text
                // remains; only the checkbox branch and in-flight requests turn it off again.
                if (isChecked_login) {
                    mN_button_login.setClickable(true);
                    // 0x66EF3024 is the same shadow value the checkbox branch applies when the
                    // agreement is ticked.
                    mN_button_login.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                    mWxinLoginSl.setShadowColor(0x66EF3024);
                }
            }
        });
        // Makes the code field display its text in plain form rather than masked.
        mN_login_et_auth.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


        // 中部服务协议
        // 需要对这两个按钮添加点击事件
        ClickableSpan clickableSpanUserAgreement = new ClickableSpan() {
            // 普通点击事件
            @Override
            public void onClick(View widget) {
                // Suppresses a second launch of the agreement screen when taps arrive in quick
                // succession.
                if (!CommonUtils.isDoubleClick()) {
                    startActivity(new Intent().setClass(NLoginActivity.this, ProtocolActivity.class));
                }
            }

            // 改变字的颜色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(NLoginActivity.this, R.color.primary_red));
                ds.setUnderlineText(false); //去下划线
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            // 普通点击事件
            @Override
            public void onClick(View widget) {
                // Same double-tap guard as the user agreement link, here opening the privacy
                // screen.
                if (!CommonUtils.isDoubleClick()) {
                    startActivity(new Intent().setClass(NLoginActivity.this, PrivacyActivity.class));
                }
            }

            // 改变字的颜色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(NLoginActivity.this, R.color.primary_red));
                ds.setUnderlineText(false); //去下划线
            }
        };
        // Builds "同意《星禾用户协议》和《隐私政策》". The first title gets a colour span plus its click span,
        // while the second gets only its click span and takes its colour from updateDrawState.
        Spanny protocol = new Spanny("同意")
                .append("《星禾用户协议》", new ForegroundColorSpan(this.getResources().getColor(R.color.primary_red)), clickableSpanUserAgreement)
                .append("和")
                .append("《隐私政策》", clickableSpanPrivacy);
        mN_tx_protocol.setText(protocol);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        mN_tx_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A relaunch of this activity can bring either an "Oldcode" extra (binding mode) or a "code"
     * extra (a WeChat authorization code). setIntent makes later getIntent calls see the new
     * extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mOldCode = intent.getStringExtra("Oldcode");
        if (!TextUtils.isEmpty(mOldCode)) {
            //绑定手机号的标题
            mWxlogin_title.setText("绑定手机号");
            // INVISIBLE hides the tip but keeps its layout space, unlike the GONE used in
            // initView.
            mCl_wxin_Tip.setVisibility(View.INVISIBLE);
        }

        // An authorization code is only read from this extra. sendReq starts the authorization,
        // but its result reaches this class only as this extra.
        mCode = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(mCode)) {
            LoadingDialogFragment.getInstance().show(this);
            //微信登录获取token
            NetWorkQuery.postAccess("/auth/mobile/token/social").addQueryParameter("grant_type", "mobile").addQueryParameter("mobile", "WX@" + mCode).build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject response) {
                    LoadingDialogFragment.getInstance().dismis();
                    Gson gson = new Gson();
                    // The response body is parsed straight into the token entity, which replaces
                    // any stored token.
                    TokenEntity tokenEntity = gson.fromJson(response.toString(), TokenEntity.class);
                    GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                    // The push alias comes from whatever text the phone field currently holds;
                    // getUserInfo binds again later using the server's user name.
                    Push.getInstance(getApplication()).getPushService().bindAccount(mN_login_et_phone.getText().toString().trim(), new CommonCallback() { //绑定别名
                        @Override
                        public void onSuccess(String s) {
                            MLog.d("NLoginActivity", "绑定的账号 " + s);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            MLog.d("NLoginActivity", "绑定的账号 " + s + "  " + s1);
                        }
                    });
                    GreenDao.getBasicUser().setPhone_Num(mN_login_et_phone.getText().toString().trim());
                    // Runs only after the new token row has been written.
                    RxEasyHttp.initParams();
                    // Unlike the SMS path, this path skips upLoadDeviceID and goes directly to the
                    // profile request.
                    getUserInfo();
                }

                @Override
                public void onError(ANError error) {
                    LoadingDialogFragment.getInstance().dismis();
                    // On failure, this activity is restarted with the WeChat code passed as
                    // "Oldcode", which puts the screen into phone-binding mode.
                    CommonUtils.startActivityByIntentNoFinish(NLoginActivity.this, NLoginActivity.class, "Oldcode", mCode);
                }
            });

        }

    }

    @OnClick({R.id.N_button_login, R.id.N_login_tv_get, R.id.N_login_tv_counter, R.id.weixinlogo, R.id.N_check_login})
    void OnClickDispach(View view) {
        switch (view.getId()) {
            case R.id.N_button_login:
                // The trimmed code must be at least 6 characters, so "12345" is rejected with a
                // toast and "123456" proceeds; longer input is not rejected here.
                if (mN_login_et_auth.getText().toString().trim().length() < 6) {
                    MToast.showAtCenter(this, " 请输入正确验证码");
                    return;
                }
                // The button is disabled and the loading dialog shown before the token chain
                // starts. Each end of that chain, success or failure, dismisses the dialog and
                // re-enables the button.
                mN_button_login.setClickable(false);
                LoadingDialogFragment.getInstance().show(this);
                getToken();
                break;
            case R.id.N_login_tv_get:
                if (CommonUtils.isMobileNO(mN_login_et_phone.getText().toString().trim())) {
                    // The countdown callbacks live in a static field of CountDownUtil and are
                    // assigned before start(), so ticks drive this screen's views.
                    CountDownUtil.sOnCountDown = new CountDownUtil.OnCountDown() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mN_login_tv_counter.setClickable(false);
                            // Integer division gives whole seconds, so 59500 ms remaining shows
                            // "59 秒".
                            mN_login_tv_counter.setText(millisUntilFinished / 1000 + " 秒");
                            mN_login_et_phone.setEnabled(false);

                        }

                        @Override
                        public void onFinish() {
                            // On finish, the get link and the phone field come back; the counter
                            // keeps its last text.
                            mN_login_tv_get.setVisibility(View.VISIBLE);
                            mN_login_et_phone.setEnabled(true);
                        }

                    };
                    mN_button_login.setClickable(false);
                    // The sign covers app_id, timestamp, nonce_str, sign_type and mobile. The same
                    // values are also sent as query parameters, so the server side has every
                    // signed value alongside the sign.
                    final Md5Sign md5Sign = new Md5Sign();
                    final String nonce_str = md5Sign.getRandomStr();
                    // Milliseconds divided by 1000 give a whole-second string, for example
                    // 123456789000 becomes "123456789".
                    final String timestamp = System.currentTimeMillis() / 1000 + "";
                    Map<String, String> unSigned = new HashMap<>();
                    unSigned.put("app_id", "YOUR_APP_ID");
                    unSigned.put("timestamp", timestamp);
                    unSigned.put("nonce_str", nonce_str);
                    unSigned.put("sign_type", "md5");
                    unSigned.put("mobile", mN_login_et_phone.getText().toString().trim());

                    // The countdown starts before the request returns, so it runs even if sending
                    // the code fails.
                    mN_login_tv_get.setVisibility(View.INVISIBLE);
                    CountDownUtil.getInstance().start();
                    mN_button_login.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                    final NetWorkQueryRx.PostRequestBuilder addQueryParameter;
                    //在微信授权里面需要login时传递code参数
                    if (mOldCode != null) {
                        // The code is added to the map before sign is called in the builder below,
                        // so in binding mode the signature also covers it.
                        unSigned.put("code", mOldCode);
                        addQueryParameter = NetWorkQueryRx.postDefault("/admin/api/v1/mobile/login/sms").addQueryParameter("mobile", mN_login_et_phone.getText().toString().trim()).addQueryParameter("app_id", "YOUR_APP_ID").addQueryParameter("timestamp", timestamp).addQueryParameter("nonce_str", nonce_str).addQueryParameter("sign_type", "md5").addQueryParameter("sign", md5Sign.sign(unSigned, "YOUR_SIGN_KEY")).addQueryParameter("code", mOldCode);

                    } else {
                        addQueryParameter = NetWorkQueryRx.postDefault("/admin/api/v1/mobile/login/sms").addQueryParameter("mobile", mN_login_et_phone.getText().toString().trim()).addQueryParameter("app_id", "YOUR_APP_ID").addQueryParameter("timestamp", timestamp).addQueryParameter("nonce_str", nonce_str).addQueryParameter("sign_type", "md5").addQueryParameter("sign", md5Sign.sign(unSigned, "YOUR_SIGN_KEY"));
                    }
                    // The request runs on a new thread and results arrive on the main thread,
                    // because every callback touches views or shows toasts.
                    addQueryParameter.build().getJSONObjectObservable().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mN_button_login.setClickable(false);
                            Log.d(TAG, "onSubscribe: ");
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            if (NetWorkQuery.isSuccess(response)) {
                                // A successful send re-enables login only if the agreement is
                                // still ticked.
                                mN_button_login.setClickable(isChecked_login);
                                Log.d(TAG, "onResponse: " + response);
                                MToast.showAtCenter(NLoginActivity.this, "获取验证码成功");
                            } else {
                                MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(response));
                            }
                            Log.d(TAG, "onNext: " + response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only ANError failures produce a toast; any other throwable is just
                            // logged.
                            if (e instanceof ANError) {
                                MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg((ANError) e));
                            }
                            Log.d(TAG, "onError: ");
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete: ");
                        }
                    });
                } else {
                    MToast.showAtCenter(this, " 请输入正确的手机号");
                }
                break;
            case R.id.N_check_login:
                // Flips the agreement flag, then restyles the login button, the WeChat shadow and
                // the radio icon to match.
                isChecked_login = !isChecked_login;
                if (isChecked_login) {
                    // Ticking the agreement enables login only if the phone field already has
                    // text.
                    if (!MUtils.isStringEmpty(mN_login_et_phone.getText())) {
                        mN_button_login.setClickable(true);
                        mN_button_login.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                        mWxinLoginSl.setShadowColor(0x66EF3024);
                    }
                    N_check_login.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.com_select_red);
                    drawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
                    N_check_login.setCompoundDrawables(drawable, null, null, null);

                } else {
                    // Unticking always disables login and swaps to the unchecked icon, whatever
                    // the phone field holds.
                    N_check_login.setChecked(false);
                    mN_button_login.setClickable(false);
                    mN_button_login.setBackground(getDrawable(R.drawable.shap_btn_third_normal));
                    mWxinLoginSl.setShadowColor(getResources().getColor(android.R.color.transparent));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_defaultcheck);
                    drawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
                    N_check_login.setCompoundDrawables(drawable, null, null, null);

                }

                break;
            case R.id.weixinlogo:
                // The WeChat logo starts the WeChat authorization request.
                sendReq();

                break;
        }
    }


    /**
     * 发起微信授权登录
     */
    private void sendReq() {
        final SendAuth.Req req = new SendAuth.Req();
        // Requests user-info, friend, message and contact scopes; WeChat hands the state value
        // "login2" back with its response.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "login2";
        api.sendReq(req);
    }

    /**
     * 登录获取TOKEN
     */
    private void getToken() {
        NetWorkQuery.CustomPostRequestBuilder customPostRequestBuilder;
        //在微信授权里面需要login时传递code参数
        if (mOldCode != null) {
            // The query mobile value is "SMS@" plus the phone, with "-" and the WeChat code
            // appended in binding mode. For example, phone 13000000000 with Oldcode "xyz" gives
            // "SMS@13000000000-xyz", and without it "SMS@13000000000".
            customPostRequestBuilder = NetWorkQuery.postAccess("/auth/mobile/token/sms").addPathParameter("mobile", mN_login_et_phone.getText().toString().trim()).addQueryParameter("mobile", "SMS@" + mN_login_et_phone.getText().toString().trim() + "-" + mOldCode)
                    .addQueryParameter("code", mN_login_et_auth.getText().toString().trim()).addQueryParameter("grant_type", "mobile");
        } else {
            customPostRequestBuilder = NetWorkQuery.postAccess("/auth/mobile/token/sms").addPathParameter("mobile", mN_login_et_phone.getText().toString().trim())
                    /**
                     *登录
                     */
                    .addQueryParameter("mobile", "SMS@" + mN_login_et_phone.getText().toString().trim())
                    /**
                     *验证码
                     */
                    .addQueryParameter("code", mN_login_et_auth.getText().toString().trim()).addQueryParameter("grant_type", "mobile");
        }
        customPostRequestBuilder.build().getAsOkHttpResponseAndJSONObject(new OkHttpResponseAndJSONObjectRequestListener() {

            @Override
            public void onResponse(Response okHttpResponse, JSONObject response) {
                if (okHttpResponse.isSuccessful()) {
                    // A body with no "code" key, or a null one, is taken as a token; a present
                    // code field means the server returned an error message instead.
                    if (response.isNull("code")) {
                        Gson gson = new Gson();
                        TokenEntity tokenEntity = gson.fromJson(response.toString(), TokenEntity.class);
                        GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                        Push.getInstance(getApplication()).getPushService().bindAccount(mN_login_et_phone.getText().toString().trim(), new CommonCallback() { //绑定别名
                            @Override
                            public void onSuccess(String s) {
                                MLog.d("NLoginActivity", "绑定的账号 " + s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                MLog.d("NLoginActivity", "绑定的账号 " + s + "  " + s1);
                            }
                        });
                        GreenDao.getBasicUser().setPhone_Num(mN_login_et_phone.getText().toString().trim());
                        RxEasyHttp.initParams();
                        // The dialog stays up here, because upLoadDeviceID continues the chain
                        // into getUserInfo and startNext.
                        upLoadDeviceID();
                    } else {
                        MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(response));
                        LoadingDialogFragment.getInstance().dismis();
                        // Every failure branch in this listener dismisses the dialog and
                        // re-enables login so the user can retry.
                        mN_button_login.setClickable(true);
                    }

                } else {
                    MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(response));
                    LoadingDialogFragment.getInstance().dismis();
                    mN_button_login.setClickable(true);
                }
            }

            @Override
            public void onError(ANError error) {
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(error));
                mN_button_login.setClickable(true);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        /**
         * 用户信息
         */
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info").build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response)) {

                    // The server profile fields (identity status, information status, real name
                    // and user name) are copied onto the locally stored basic user, overwriting
                    // earlier values.
                    UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                    BasicUserEntity userEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    userEntity.setIdentity(userInfoBean.getData().getUserDataBase().getIdentityStatus());
                    userEntity.setDetail(userInfoBean.getData().getUserDataBase().getInformationStatus());
                    userEntity.setNick_name(userInfoBean.getData().getUserDataBase().getRealName());
                    userEntity.setPhone_num(userInfoBean.getData().getUserDataBase().getUserName());
                    GreenDao.getBasicUser().insertOrReplaceEntity(userEntity);
                    // The push alias is the server's user name, which the WeChat path has no
                    // phone field for.
                    Push.getInstance(getApplication()).getPushService().bindAccount(userEntity.getPhone_num(), new CommonCallback() { //绑定别名
                        @Override
                        public void onSuccess(String s) {
                            MLog.d("NLoginActivity", "绑定的账号 " + s);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            MLog.d("NLoginActivity", "绑定的账号 " + s + "  " + s1);
                        }
                    });
                    // Flags of an earlier user are cleared first; then each permission name is
                    // stored as its own boolean preference key set to true.
                    for (Permission permission : Permission.values()) {
                        SharedPerferenceUtil.getInstance().saveData(getBaseContext(), permission.getMsg(), false);
                    }
                    // Each permission string becomes a preference key set to true; a permission
                    // not in the list keeps the false written just above.
                    if (!userInfoBean.getData().getPermissions().isEmpty()) {
                        for (String s : userInfoBean.getData().getPermissions()) {
                            SharedPerferenceUtil.getInstance().saveData(getBaseContext(), s, true);
                        }
                    }
                    // Routing happens only after the token, the profile and the permissions are
                    // all stored.
                    startNext();
                } else {
                    MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(response));
                    LoadingDialogFragment.getInstance().dismis();
                    mN_button_login.setClickable(true);
                }

            }

            @Override
            public void onError(ANError error) {
                MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(error));
                LoadingDialogFragment.getInstance().dismis();
                mN_button_login.setClickable(true);
            }
        });
    }

    /**
     * 上传 DeviceID
     */
    private void upLoadDeviceID() {
        Log.e(TAG, "upLoadDeviceID: >>>" + PushServiceFactory.getCloudPushService().getDeviceId());
        // Sends the phone number with the push service's device id as targetValue.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getTargetValue")
                .addQueryParameter("mobile", mN_login_et_phone.getText().toString().trim())
                .addQueryParameter("targetValue", PushServiceFactory.getCloudPushService().getDeviceId())
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onError(ANError error) {
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(NLoginActivity.this, "DeviceID上传失败");
                mN_button_login.setClickable(true);
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response);
                // The chain continues to getUserInfo whatever the response body says; only a
                // transport error in onError stops it.
                getUserInfo();
                // mIslock is reset only on this response path, not in onError.
                NetWorkQuery.mIslock = false;
            }
        });
    }

    /**
     * 状态判断
     */
    private void startNext() {
        // Chooses the next screen from the stored rows. Without a token it goes to
        // ProfileActivity. If detail is not "1" it goes to ProfileActivity with "First". Identity
        // "3" goes to MainActivity, identity "1" goes to checkShop, and any other identity goes to
        // MainActivity. For example, detail "1" with identity "1" leads to the shop query.
        TokenEntity tokenEntity = GreenDao.getToken().queryTokenEntity();
        BasicUserEntity userEntity1 = GreenDao.getBasicUser().queryBasicUserEntity();
        Intent skip = new Intent();
        if (tokenEntity != null) {
            if (userEntity1.getDetail().equals("1")) {
                if (userEntity1.getIdentity().equals("3")) {
                    // This branch leaves the loading dialog and the button state as they are.
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                } else if (userEntity1.getIdentity().equals("1")) {
                    checkShop(userEntity1);    //是否有店铺

                } else {
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                    mN_button_login.setClickable(true);
                    LoadingDialogFragment.getInstance().dismis();
                }
            } else {
                CommonUtils.startActivityByIntent(this, ProfileActivity.class, "First");
                mN_button_login.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();
            }
        } else {
            mN_button_login.setClickable(true);
            CommonUtils.startActivityByIntent(this, ProfileActivity.class);
            LoadingDialogFragment.getInstance().dismis();
        }
    }

    /**
     * 是否有店铺
     *
     * @param userEntity1
     */
    private void checkShop(BasicUserEntity userEntity1) {
        // Asks for page 1 with size 2, which is enough to tell zero, one or more than one shop
        // apart without fetching the whole list.
        NetWorkQuery.post("/shop/api/v1/shop/page").addApplicationJsonBody(new JSONObject()).addJSONObjectBody(new JSONObject()).addQueryParameter("current", String.valueOf(1)).addQueryParameter("size", String.valueOf(2)).build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogFragment.getInstance().dismis();
                mN_button_login.setClickable(true);
                // Stops after cleanup if the activity is finishing or destroyed, so no toast or
                // navigation starts from a dead screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // A TypeToken is needed so Gson keeps the generic ShopBean type inside ResultBean.
                Type type = new TypeToken<ResultBean<ShopBean>>() {
                }.getType();
                ResultBean<ShopBean> shopBeanResultBean = new Gson().fromJson(response.toString(), type);
                if (shopBeanResultBean == null || shopBeanResultBean.getData() == null) {
                    MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(response));
                    return;
                }
                // More than one shop opens the picker. Exactly one shop is saved as the current
                // shop, and the app goes to MainActivity. Zero shops only shows a toast and stays
                // on this screen.
                if (shopBeanResultBean.getData().getRecords().size() > 1) {
                    ChooseShop(userEntity1);
                } else {
                    if (shopBeanResultBean.getData().getRecords().isEmpty()) {
                        MToast.showAtCenter(NLoginActivity.this, "店铺列表为空");
                    }
                    // The loop handles only the first record, because of the break; with exactly
                    // one record that is the whole list.
                    for (ShopBean.RecordsBean recordsBean : shopBeanResultBean.getData().getRecords()) {
                        userEntity1.setShopid(recordsBean.getId());
                        userEntity1.setShopname(recordsBean.getName());
                        userEntity1.setShoplogo(recordsBean.getLogo());
                        GreenDao.getBasicUser().insertOrReplaceEntity(userEntity1);
                        CommonUtils.startActivityByIntent(NLoginActivity.this, MainActivity.class);
                        break;
                    }
                }
            }

            @Override
            public void onError(ANError error) {
                mN_button_login.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(NLoginActivity.this, NetWorkQuery.GetMsg(error));
            }
        });

    }

    /**
     * 选择店铺
     *
     * @param userEntity1
     */
    private void ChooseShop(BasicUserEntity userEntity1) {
        // Opens the shop picker with the "Login" flag; the chosen shop is not stored here.
        CommonUtils.startActivityByIntent(this, SwitchShopTestActivity.class, "Login");
    }

    /**
     * 倒计时重置
     */
    private void authReset() {
        // Stops the countdown, re-enables the phone field and shows the get link again; the null
        // check covers a view that is no longer bound.
        CountDownUtil.cancel();
        mN_login_et_phone.setEnabled(true);
        if (mN_login_tv_get != null) {
            mN_login_tv_get.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before super.onDestroy so its callbacks stop updating this
        // screen's views.
        authReset();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens WeiXinSplashActivity instead of the default back behaviour; super is not
        // called, so this activity is not finished here.
        CommonUtils.startActivityByIntent(this, WeiXinSplashActivity.class);
    }
}
