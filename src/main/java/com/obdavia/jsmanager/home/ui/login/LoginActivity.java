/*
 * Runs a phone-number login that uses an SMS code: the user enters a number, asks for a code, then
 * submits it to get an access token. After the token arrives, a fixed chain of requests runs.
 * getToken stores the token, binds the phone as the push account and calls upLoadDeviceID. Its
 * response calls getUserInfo, which saves identity, profile status and permission flags, then
 * calls startNext to pick the next screen, sometimes through checkShop. The check button's
 * clickability and the shared loading dialog carry state across the chain: both are locked while a
 * request runs, and the failure branches restore them.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.bean.Permission;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.CountDownUtil;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.Push.Push;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.Md5Sign;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * getViewId, initView and initBusinessData override hooks of LoadingBaseActivity, and that class
 * decides when they run.
 */
public class LoginActivity extends LoadingBaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * The view fields below are assigned by LoginActivity_ViewBinding from the ids in their
     * annotations, and unbind sets them to null.
     */
    @BindView(R.id.login_et_phone)
    EditText met_phone;

    @BindView(R.id.login_et_auth)
    EditText met_auth;

    @BindView(R.id.tx_protocol)
    TextView mtx_protocol;

    @BindView(R.id.login_btn_check)
    Button mbtn_check;

    @BindView(R.id.sl_button)
    ShadowLayout mCheckShadow;

    @BindView(R.id.login_tv_get)
    TextView mtv_get;

    @BindView(R.id.login_tv_counter)
    TextView mtv_counter;

    private boolean isMobileOK;

    /**
     * Phone number passed in the "switchphone" extra; it stays null when the intent carries no
     * extras or no such key.
     */
    private String mSwitchphone ;

    volatile boolean isLoaded = false;
    volatile boolean mIsLock = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar()
                .navigationBarColor(R.color.primary_bg)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        // The submit button starts inactive, with no visible shadow, until the phone field is
        // edited.
        mbtn_check.setClickable(false);
        mCheckShadow.setShadowColor(getResources().getColor(android.R.color.transparent));

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mSwitchphone = extras.getString("switchphone");
            }
        }
        // TextUtils.isEmpty covers both null and an empty extra, so only a real value pre-fills
        // the phone field.
        if (!TextUtils.isEmpty(mSwitchphone)){
            met_phone.setText(mSwitchphone);
        }
        // HideReturnsTransformationMethod shows the code as plain text instead of masking it.
        met_auth.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


    }

    @Override
    protected void initBusinessData() {
        toProtocol();
        met_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the phone field activates the button, even one that empties the
                // field; the code's length is only checked on click.
                mbtn_check.setClickable(true);
                mbtn_check.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                // The coloured shadow replaces the transparent one set in initView, which marks
                // the button as active.
                mCheckShadow.setShadowColor(0x66EF3024);

            }
        });

    }

    /**
     * The binding's debouncing listeners route clicks from all three views here; the protocol link
     * also checks CommonUtils.isDoubleClick.
     */
    @OnClick({R.id.login_btn_check, R.id.login_tv_get,R.id.tx_protocol})
    void OnClickDispach(View v) {

        switch (v.getId()) {


            case R.id.tx_protocol:
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(this, ProtocolActivity.class);
                }
                break;

            //获取验证码
            case R.id.login_tv_get:


                // The trimmed number must pass CommonUtils.isMobileNO; otherwise a toast is shown
                // and no countdown or request starts.
                if(CommonUtils.isMobileNO(met_phone.getText().toString().trim())){

                    // The callback goes into a static field of CountDownUtil before start(), so
                    // the ticks reach this activity's views. l is in milliseconds and is divided
                    // as an integer: 59999 shows as "59 秒".
                    CountDownUtil.sOnCountDown = new CountDownUtil.OnCountDown() {
                        @Override
                        public void onTick(long l) {
                            mtv_counter.setClickable(false);
                            mtv_counter.setText(l / 1000+" 秒");
                            met_phone.setEnabled(false);

                        }

                        @Override
                        public void onFinish() {
                            mtv_get.setVisibility(View.VISIBLE);

                            // When the countdown ends, the number becomes editable again and the
                            // get-code link reappears.
                            met_phone.setEnabled(true);
                        }
                    };

                    mbtn_check.setClickable(false);

                    // rand and time are created once and used both in iMap and in the query, so
                    // the signed values match the values sent. The map holds every query parameter
                    // except sign itself.
                    Md5Sign md5Sign=new Md5Sign();
                    String rand=md5Sign.getRandomStr();
                    // Timestamp in whole seconds: 12345678 ms becomes "12345".
                    String time=System.currentTimeMillis()/1000+"";
                    Map<String,String> iMap=new HashMap<>();

                    iMap.put("app_id","YOUR_APP_ID");
                    iMap.put("timestamp",time);
                    iMap.put("nonce_str",rand);
                    iMap.put("sign_type","md5");
                    iMap.put("mobile",met_phone.getText().toString().trim());


                    // The link is hidden and the countdown started before the request is sent, so
                    // the countdown runs even if the request fails.
                    mtv_get.setVisibility(View.INVISIBLE);

                    CountDownUtil.getInstance().start();
                    mbtn_check.setBackground(getDrawable(R.drawable.button_primary_bg_activie));

                    NetWorkQuery.postdefault("/admin/api/v1/mobile/login/sms/{mobile}").addPathParameter("mobile", met_phone.getText().toString().trim())
                            .addQueryParameter("app_id", "YOUR_APP_ID")
                            .addQueryParameter("timestamp",time)
                            .addQueryParameter("nonce_str",rand)
                            .addQueryParameter("sign_type","md5")
                            .addQueryParameter("sign",md5Sign.sign(iMap,"YOUR_APP_SECRET"))
                            .build().getCustomJSONObject(new NetWorkQueryResponse() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Both the success and the error branch re-enable the check button, so
                            // a code can be submitted whatever the SMS result.
                            boolean success = NetWorkQuery.isSuccess(response);
                            if (success) {
                                mbtn_check.setClickable(true);
                                Log.d(TAG, "onResponse: "+response);
                                MToast.showAtCenter(LoginActivity.this, "获取验证码成功");
                            } else {
                                mbtn_check.setClickable(true);
                                MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(response));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            mbtn_check.setClickable(true);
                            MToast.showAtCenter(LoginActivity.this,NetWorkQuery.GetMsg(anError));
                        }
                    });
                }else {
                    MToast.showAtCenter(this," 请输入正确的手机号");
                }
                break;
            case R.id.login_btn_check:
                // A code shorter than six characters after trimming is rejected here; longer codes
                // are sent unchanged.
                if(met_auth.getText().toString().trim().length()<6){
                    MToast.showAtCenter(this," 请输入正确验证码");
                }else {
                    // The button lock and loading dialog set here are released by the failure
                    // branches of getToken, upLoadDeviceID, getUserInfo and checkShop, or by the
                    // branches of startNext that dismiss the dialog.
                    mbtn_check.setClickable(false);
                    LoadingDialogFragment.getInstance().show(this);
                    getToken();
                }
                break;

        }
    }

    /**
     * The mobile query value gets an "SMS@" prefix, so number 123 is sent as "SMS@123", alongside
     * the code and grant_type "mobile".
     */
    private void getToken() {
        NetWorkQuery.CustomPostRequestBuilder build = NetWorkQuery.postAccess("/auth/mobile/token/sms")
                .addPathParameter("mobile",met_phone.getText().toString().trim())
                .addQueryParameter("mobile","SMS@"+met_phone.getText().toString().trim())


                .addQueryParameter("code",met_auth.getText().toString().trim());
        NetWorkQuery build2 = build.addQueryParameter("grant_type","mobile")
                .build();
        build2.getAsOkHttpResponseAndJSONObject(new OkHttpResponseAndJSONObjectRequestListener() {
            @Override
            public void onResponse(Response okHttpResponse, JSONObject response) {
                Log.d("wangyeurl", "onResponse: "+build2.getUrl());
                // The token is accepted only for a successful HTTP status and a body whose "code"
                // is absent or JSON null. isNull is true in both cases.
                if (okHttpResponse.isSuccessful()){
                    if (response.isNull("code")){
                        // Gson maps the whole body into TokenEntity, and insertOrReplaceEntity
                        // overwrites any token already stored.
                        TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                        GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                        // The push account binding only logs its result, so a binding failure does
                        // not stop the login.
                        Push.getInstance(getApplication()).getPushService().bindAccount(met_phone.getText().toString().trim(), new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                MLog.d("LoginActivity","绑定的账号 "+response);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage){
                                MLog.d("LoginActivity","绑定的账号 "+errorCode+"  "+errorMessage);
                            }
                        });

                        GreenDao.getBasicUser().setPhone_Num(met_phone.getText().toString().trim());

                        tokenEntity.getAccess_token();
                        // initParams runs only after the new token is stored.
                        RxEasyHttp.initParams();
                        upLoadDeviceID();
                    }else{
                        MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(response));
                        LoadingDialogFragment.getInstance().dismis();
                        mbtn_check.setClickable(true);
                    }
                }else {
                    MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(response));
                    LoadingDialogFragment.getInstance().dismis();
                    mbtn_check.setClickable(true);
                }
            }

            @Override
            public void onError(ANError anError) {
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(anError));
                mbtn_check.setClickable(true);
            }
        });
    }

    /**
     * Sends the phone and the push device id. Any response, successful or not, moves on to
     * getUserInfo and clears NetWorkQuery.mIslock; only a transport error stops the chain and
     * unlocks the button.
     */
    private void upLoadDeviceID() {
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getTargetValue")
                .addQueryParameter("mobile",met_phone.getText().toString().trim())
                .addQueryParameter("targetValue", PushServiceFactory.getCloudPushService().getDeviceId())
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: "+response);
                getUserInfo();
                NetWorkQuery.mIslock = false;
            }

            @Override
            public void onError(ANError anError) {
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(LoginActivity.this, "DeviceID上传失败");
                mbtn_check.setClickable(true);
            }
        });
    }

    /**
     * Picks the next screen from the stored records. With no token it opens ProfileActivity. If
     * detail is not "1" it opens ProfileActivity with "First". If detail is "1", identity "1" goes
     * to checkShop and any other identity goes to MainActivity. Example: detail "1" with identity
     * "1" runs checkShop. When a token exists, the basic user and its detail and identity must be
     * non-null, because equals is called on them directly.
     */
    private void startNext() {

        TokenEntity tokenEntity = GreenDao.getToken().queryTokenEntity();

        BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
        Intent intent = new Intent();
        if (tokenEntity != null) {
            if (basicUserEntity.getDetail().equals("1")) {

                if (basicUserEntity.getIdentity().equals("3")) {
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                } else {
                    if (basicUserEntity.getIdentity().equals("1")) {
                        checkShop(basicUserEntity);
                    } else {
                        CommonUtils.startActivityByIntent(this, MainActivity.class);
                        mbtn_check.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                    }
                }
            } else {
                CommonUtils.startActivityByIntent(this, ProfileActivity.class,"First");
                mbtn_check.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();

            }

        } else {
            mbtn_check.setClickable(true);
            CommonUtils.startActivityByIntent(this, ProfileActivity.class);
            LoadingDialogFragment.getInstance().dismis();
        }


    }

    /**
     * mtv_get is null-checked because unbind clears the bound views. onDestroy calls this before
     * super.
     */
    private void authReset() {
        CountDownUtil.cancel();
        met_phone.setEnabled(true);
        if (mtv_get != null) {
            mtv_get.setVisibility(View.VISIBLE);
        }
    }








    /**
     * Builds the agreement line with the bracketed title coloured primary_red; taps anywhere on
     * the view go to the tx_protocol case.
     */
    private void toProtocol() {

        Spanny spanny = new Spanny("登录即代表同意")
                .append("《托你用户协议》", new ForegroundColorSpan(getResources().getColor(R.color.primary_red)));

        mtx_protocol.setText(spanny);
    }

    //再次检查手机号
    private void checkMobileNum(String mobileNum) {
        // Same number check as the get-code click, but it stores the result in isMobileOK and uses
        // a plain Toast.
        if (CommonUtils.isMobileNO(mobileNum)) {
            isMobileOK = true;
        } else {
            Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
            isMobileOK = false;
        }
    }

    @Override
    public void onBackPressed() {
            // super is not called, so back does not close the login screen; it opens the launcher
            // home screen instead.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);

    }

    @Override
    protected void onDestroy() {
        authReset();
        super.onDestroy();
    }

    private void checkShop(BasicUserEntity basicUserEntity) {
        // Asks for page 1 with size 2. Two records are enough to tell zero, one, or more than one
        // shop apart.
        NetWorkQuery.post("/shop/api/v1/shop/page")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(new JSONObject())
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(2))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed and the button re-enabled before the finishing check, so
                // both are reset even when the activity is closing.
                LoadingDialogFragment.getInstance().dismis();
                mbtn_check.setClickable(true);
                if(isFinishing() || isDestroyed()) {
                    return;
                }
                Type type = new TypeToken<ResultBean<ShopBean>>() {
                }.getType();
                ResultBean<ShopBean> resultBean = new Gson().fromJson(response.toString(), type);
                if (resultBean == null || resultBean.getData() == null) {
                    MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(response));
                    return;
                }
                // Once data is present, records is assumed non-null. Example: 2 records open the
                // shop chooser; 1 record is stored and MainActivity opens.
                if (resultBean.getData().getRecords().size() > 1) {
                    ChooseShop(basicUserEntity);


                } else {
                    // With an empty list only the toast is shown and the user stays on this
                    // screen, because the loop below has no items.
                    if (resultBean.getData().getRecords().isEmpty()) {
                        MToast.showAtCenter(LoginActivity.this, "店铺列表为空");
                    }
                    //这里手动将shopList的第一个shopId就是自己的店铺id
                    for (ShopBean.RecordsBean item : resultBean.getData().getRecords()) {
                        // The loop ends after its first item, so only the first shop is copied
                        // into the basic user record before MainActivity opens.
                        basicUserEntity.setShopid(item.getId());
                        basicUserEntity.setShopname(item.getName());
                        basicUserEntity.setShoplogo(item.getLogo());
                        GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                        CommonUtils.startActivityByIntent(LoginActivity.this, MainActivity.class);
                        break;
                    }
                }

            }

            @Override
            public void onError(ANError anError) {
                mbtn_check.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(anError));
            }
        });
    }

    private void ChooseShop(BasicUserEntity basicUserEntity) {
        // The "Login" extra is handed to the shop chooser; the chosen shop is not stored here.
        CommonUtils.startActivityByIntent(this,SwitchShopTestActivity.class,"Login");
    }


    private void getUserInfo() {
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                // identityStatus, informationStatus and realName are copied into the stored basic
                // user, which startNext reads next. The stored record must already exist.
                if(NetWorkQuery.isSuccess(response)){
                    UserInfoBean userinfo = new Gson().fromJson(response.toString(),UserInfoBean.class);
                    BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    basicUserEntity.setIdentity(userinfo.getData().getUserDataBase().getIdentityStatus());
                    basicUserEntity.setDetail(userinfo.getData().getUserDataBase().getInformationStatus());
                    basicUserEntity.setNick_name(userinfo.getData().getUserDataBase().getRealName());
                    GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);

                    // Flags of an earlier user are cleared first, so only this user's rights stay.
                    for (Permission permission : Permission.values()) {
                        SharedPerferenceUtil.getInstance().saveData(getBaseContext(), permission.getMsg(), false);
                    }
                    if(!userinfo.getData().getPermissions().isEmpty()){
                    for (String item : userinfo.getData().getPermissions()) {
                        // Each permission name becomes a boolean preference set to true.
                        SharedPerferenceUtil.getInstance().saveData(getBaseContext(), item,true);
                    }}
                    // startNext runs only after the user record and all permission flags are
                    // saved.
                    startNext();
                }else {
                    LoadingDialogFragment.getInstance().dismis();
                    mbtn_check.setClickable(true);
                    MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(response));
                }
            }

            @Override
            public void onError(ANError anError) {
                LoadingDialogFragment.getInstance().dismis();
                mbtn_check.setClickable(true);
                MToast.showAtCenter(LoginActivity.this, NetWorkQuery.GetMsg(anError));
            }
        });
    }




}
