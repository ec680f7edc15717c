/*
 * Runs the login screen: the user agrees to the terms, then taps a button that sends a WeChat
 * authorization request through the Tencent open SDK. When the activity is relaunched with a
 * "code" extra, the code is traded for a token. The token is stored, and the user's profile and
 * permission flags are fetched and saved. The push account is then bound and the device ID
 * uploaded, after which startNext picks the next screen from the stored status values, querying
 * shops when needed. The login button is made unclickable while a request runs, and each failure
 * path makes it clickable again.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.androidnetworking.error.ANError;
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
import com.obdavia.jsmanager.fragment.PrivacyFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.login.ProfileActivity;
import com.obdavia.jsmanager.home.ui.login.ProtocolActivity;
import com.obdavia.jsmanager.home.ui.login.SplashActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.SharePreUtil;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.Push.Push;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class WeiXinSplashActivity extends LoadingBaseActivity {

    @BindView(R.id.weixn_tx_protocol)
    TextView mProtocol;
    @BindView(R.id.weixin_login)
    Button mWeixin_login;

    @BindView(R.id.check_login)
    RadioButton check_login;

    /**
     * Starts true to match the red check drawable set in onCreate; after that it always equals
     * whether the login button is clickable.
     */
    boolean isChecked_login = true;

    @BindView(R.id.cl_btn_wexin)
    ShadowLayout cl_btn_wexin;

    private static final String TAG = "WeiXinSplashActivity";

    /**
     * Created in onCreate and used by sendReq, so it exists before any login click can reach it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // check_login is used right after this call, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        //通过WXAPIFactory获取IWXAPI的实例;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        //设置复选框默认颜色
        Drawable selectDrawable = getResources().getDrawable(R.mipmap.com_select_red);
        // setCompoundDrawables draws with the drawable's own bounds, so a 12dp square is set here;
        // without it the icon would have empty bounds.
        selectDrawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
        check_login.setCompoundDrawables(selectDrawable, null, null, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one and not the intent that
        // first started the activity.
        setIntent(intent);
        String code = intent.getStringExtra("code");
        Log.d(TAG, "onNewIntent: " + !TextUtils.isEmpty(code));
        // A null or empty code only makes the button clickable again, so the user can retry.
        if (!TextUtils.isEmpty(code)) {
            LoadingDialogFragment.getInstance().show(this);
            // The code is sent as the mobile value with a "WX@" prefix; for example, code "abc" is
            // sent as mobile=WX@abc, with grant_type=mobile.
            NetWorkQuery.postAccess("/auth/mobile/token/social")
                    .addQueryParameter("grant_type", "mobile")
                    .addQueryParameter("mobile", "WX@"+code)
                    .build()
                    .getCustomJSONObject(new NetWorkQueryResponse() {
                        @Override
                        public void onResponse(JSONObject data) {
                            //保存登录信息
                            TokenEntity tokenEntity = new Gson().fromJson(data.toString(), new TypeToken<TokenEntity>(){}.getType());
                            // The token is saved before RxEasyHttp.initParams and getUserInfo run,
                            // so those calls run after the new token is in the database.
                            GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                            //初始化参数
                            RxEasyHttp.initParams();
                            //获取UserInfo用户信息和权限信息
                            getUserInfo();
                            // getUserInfo only starts an async request, so the dialog closes
                            // before user info arrives; later steps dismiss it again on their own
                            // paths.
                            LoadingDialogFragment.getInstance().dismis();
                        }

                        @Override
                        public void onError(ANError error) {
                            LoadingDialogFragment.getInstance().dismis();
                            mWeixin_login.setClickable(true);
                            // On failure the user is sent to NLoginActivity, and the code goes
                            // with them under the "Oldcode" extra.
                            CommonUtils.startActivityByIntent(WeiXinSplashActivity.this, NLoginActivity.class, "Oldcode", code);
                        }
                    });
        }else{
            mWeixin_login.setClickable(true);
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.primary_bg)
                .navigationBarDarkIcon(true) .statusBarDarkFont(true)
                .init();
        // The privacy dialog appears while the ISFIRST flag is true; a missing flag counts as
        // true, so a fresh install sees it.
        if (SharePreUtil.getBoolean(this, SplashActivity.ISFIRST, true)) {
            PrivacyFragment.getInstance().show(this);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_weixin_splash;
    }

    @Override
    protected void initBusinessData() {
        // Two spans follow: this one opens ProtocolActivity and the next opens PrivacyActivity.
        // isDoubleClick drops rapid repeat taps.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommonUtils.isDoubleClick()) {
                } else {
                    startActivity(new Intent().setClass(WeiXinSplashActivity.this, ProtocolActivity.class));
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link look: red text with no underline.
                ds.setColor(ContextCompat.getColor(WeiXinSplashActivity.this, R.color.primary_red));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommonUtils.isDoubleClick()) {
                } else {
                    startActivity(new Intent().setClass(WeiXinSplashActivity.this, PrivacyActivity.class));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(WeiXinSplashActivity.this, R.color.primary_red));
                ds.setUnderlineText(false);
            }
        };

        // The first bracketed title also carries a ForegroundColorSpan; the second gets its red
        // only from clickableSpan1.updateDrawState.
        Spanny spanny = new Spanny("同意")
                .append("《托你用户协议》", new ForegroundColorSpan(getResources().getColor(R.color.primary_red)),
                        clickableSpan)
                .append("和")
                .append("《隐私政策》", clickableSpan1);

        mProtocol.setText(spanny);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // neither link would open.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One handler serves all three views; the binding class calls it through debouncing listeners.
     */
    @OnClick({R.id.weixin_login,R.id.check_login,R.id.default_login})
    void OnClickDispach(View view) {
        switch (view.getId()) {
            case R.id.check_login:
                // A RadioButton does not uncheck itself when tapped again, so the state is kept in
                // isChecked_login and pushed to the view with setChecked.
                isChecked_login = !isChecked_login;
                if (isChecked_login) {
                    check_login.setChecked(true);
                    mWeixin_login.setClickable(true);

                    mWeixin_login.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                    // An ARGB colour with alpha 0x66, so the shadow is partly see-through.
                    cl_btn_wexin.setShadowColor(0x66ef3024);

                    Drawable selectDrawable = getResources().getDrawable(R.mipmap.com_select_red);
                    selectDrawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
                    check_login.setCompoundDrawables(selectDrawable, null, null, null);
                }else{
                    check_login.setChecked(false);
                    // With the box unchecked the button ignores taps and loses its shadow, so no
                    // auth request can be sent.
                    mWeixin_login.setClickable(false);

                    mWeixin_login.setBackground(getDrawable(R.drawable.shap_btn_third_normal));
                    cl_btn_wexin.setShadowColor(getResources().getColor(android.R.color.transparent));

                    Drawable selectDrawable = getResources().getDrawable(R.mipmap.icon_defaultcheck);
                    selectDrawable.setBounds(0, 0, MUtils.dpToPx(this, 12), MUtils.dpToPx(this, 12));
                    check_login.setCompoundDrawables(selectDrawable, null, null, null);
                }
                break;
            //微信登录按钮
            case R.id.weixin_login:
                // Blocks a second auth request while one is pending; only the failure paths or an
                // empty code make it clickable again.
                mWeixin_login.setClickable(false);
                sendReq();
                break;
            case R.id.default_login:
                if (CommonUtils.isDoubleClick()) {
                } else {
                    // Opens NLoginActivity without a code, unlike the fallback in onNewIntent.
                    CommonUtils.startActivityByIntent(this, NLoginActivity.class);
                }
                break;
        }
    }

    /**
     * Nothing here waits for a result; the login carries on in onNewIntent once an intent with a
     * "code" extra arrives.
     */
    private void sendReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * On success it updates the stored user, resets and rewrites permission flags, binds the push
     * account, then calls upLoadDeviceID, which leads on to startNext.
     */
    private void getUserInfo() {
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject data) {
                        if (NetWorkQuery.isSuccess(data)) {
                            //获取 用户信息
                            UserInfoBean infoBean = new Gson().fromJson(data.toString(), new TypeToken<UserInfoBean>() {
                            }.getType());
                            // The stored row is updated in place and written back, so fields not
                            // set here, such as shop data, keep their values.
                            BasicUserEntity entity = GreenDao.getBasicUser().queryBasicUserEntity();
                            entity.setIdentity(infoBean.getData().getUserDataBase().getIdentityStatus());//认证状态
                            entity.setDetail(infoBean.getData().getUserDataBase().getInformationStatus());//完善状态
                            entity.setNick_name(infoBean.getData().getUserDataBase().getRealName());//昵称
                            entity.setPhone_num(infoBean.getData().getUserDataBase().getUserName());//手机号(用户名)
                            GreenDao.getBasicUser().insertOrReplaceEntity(entity);
                            //获取 权限信息
                            // Flags of an earlier user are cleared first, so only this user's
                            // rights stay.
                            for (Permission permission : Permission.values()) {
                                SharedPerferenceUtil.getInstance().saveData(getBaseContext(), permission.getMsg(), false);
                            }
                            // Each permission string from the server is saved as a true flag under
                            // its own key, even if it is not a Permission value.
                            if (!infoBean.getData().getPermissions().isEmpty()) {
                                for (String mess : infoBean.getData().getPermissions()) {
                                    SharedPerferenceUtil.getInstance().saveData(getBaseContext(), mess, true);
                                }
                            }
                            //绑定别名 -- 用于消息推送
                            Push.getInstance(getApplication()).getPushService().bindAccount(infoBean.getData().getUserDataBase().getUserName().trim(), new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    MLog.d(TAG,"绑定的账号 "+ s);
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                    MLog.d(TAG,"绑定的账号 "+ s+"  "+s1);
                                }
                            });
                            // Receives the user name without trimming, unlike the push alias
                            // above.
                            upLoadDeviceID(infoBean.getData().getUserDataBase().getUserName());
                        } else {
                            MToast.showAtCenter(WeiXinSplashActivity.this, NetWorkQuery.GetMsg(data));
                            // A response that is not a success shows the server message and lets
                            // the user retry.
                            mWeixin_login.setClickable(true);
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        MToast.showAtCenter(WeiXinSplashActivity.this, NetWorkQuery.GetMsg(anError));
                        mWeixin_login.setClickable(true);
                    }
                });
    }

    /**
     * Routing example: with a token, detail "1" and identity "1", it goes to checkShop. Identity
     * "3" or any other identity leads to MainActivity. A detail other than "1" leads to
     * ProfileActivity with "First", and no token leads to ProfileActivity with no extra.
     */
    private void startNext() {
        TokenEntity entity = GreenDao.getToken().queryTokenEntity();
        BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
        Intent intent = new Intent();
        if (entity != null) {
            // detail and identity hold the InformationStatus and IdentityStatus strings saved in
            // getUserInfo.
            if (basicUserEntity.getDetail().equals("1")) {
                if (basicUserEntity.getIdentity().equals("3")) {
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                } else if (basicUserEntity.getIdentity().equals("1")) {
                    checkShop(basicUserEntity);
                } else {
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                    LoadingDialogFragment.getInstance().dismis();
                }
            } else {
                CommonUtils.startActivityByIntent(this, ProfileActivity.class, "First");
                LoadingDialogFragment.getInstance().dismis();
            }
        } else {
            CommonUtils.startActivityByIntent(this, ProfileActivity.class);
            LoadingDialogFragment.getInstance().dismis();
        }
    }

    private void checkShop(BasicUserEntity basicUserEntity) {
        NetWorkQuery.post("/shop/api/v1/shop/page")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(new JSONObject())
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(2))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogFragment.getInstance().dismis();
                // The reply arrives asynchronously, so nothing is shown or started if the activity
                // is already finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    if (!NetWorkQuery.isSuccess(response)) {
                        MToast.showAtCenter(WeiXinSplashActivity.this, NetWorkQuery.GetMsg(response));
                        mWeixin_login.setClickable(true);
                        return;
                    }
                    Type type = new TypeToken<ResultBean<ShopBean>>() {
                    }.getType();
                    ResultBean<ShopBean> bean = new Gson().fromJson(response.toString(), type);
                    // More than one shop sends the user to SwitchShopTestActivity to pick one.
                    if (bean.getData().getRecords().size() > 1) {
                        ChooseShop(basicUserEntity);
                    } else {
                        // With no shops a toast shows and the button is re-enabled; the loop below
                        // then runs zero times, so no screen opens.
                        if (bean.getData().getRecords().isEmpty()) {
                            MToast.showAtCenter(WeiXinSplashActivity.this, "店铺列表为空");
                            mWeixin_login.setClickable(true);
                        }
                        // The loop breaks after its first pass, so exactly one shop is stored and
                        // MainActivity opens once.
                        for (ShopBean.RecordsBean info : bean.getData().getRecords()) {
                            basicUserEntity.setShopid(info.getId());
                            basicUserEntity.setShopname(info.getName());
                            basicUserEntity.setShoplogo(info.getLogo());
                            GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                            CommonUtils.startActivityByIntent(WeiXinSplashActivity.this, MainActivity.class);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                mWeixin_login.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(WeiXinSplashActivity.this, NetWorkQuery.GetMsg(anError));
            }
        });
    }

    private void ChooseShop(BasicUserEntity userEntity) {
        CommonUtils.startActivityByIntent(this, SwitchShopTestActivity.class, "Login");
    }

    //上传阿里推送DeviceId
    private void upLoadDeviceID(String usrname) {
        // Sends the user name and the push device ID as query parameters of a GET request.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getTargetValue")
                .addQueryParameter("mobile", usrname)
                .addQueryParameter("targetValue", PushServiceFactory.getCloudPushService().getDeviceId())
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        MToast.showAtCenter(WeiXinSplashActivity.this, "DeviceID上传失败");
                        mWeixin_login.setClickable(true);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: "+response);
                        startNext();
                    }
                });
    }
}
