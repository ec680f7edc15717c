/*
 * Confirms the user by SMS code before removing them from a shop's team. onCreate reads the phone,
 * shop id and shop count from the extras, and initBusinessData at once requests a "cancel" SMS,
 * enabling the next button only when that succeeds. The get-code label starts the shared
 * CountDownUtil timer and requests a code for the old mobile number. The next button checks the
 * code length and calls exitTeam. On success exitTeam clears the stored shop, then either reloads
 * user info and opens MainActivity or opens the shop switch screen, depending on how many shops
 * the user has.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.CountDownUtil;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import org.json.JSONObject;

public class ExitShopTeamCodeActivity extends HBaseActivity {

    @BindView(R.id.switch_auth_first)
    EditText mAuthCode;

    @BindView(R.id.tv_phonenum)
    TextView mtv_phonenum;

    @BindView(R.id.btn_next)
    Button mbtn_next;

    /**
     * Phone number from the "PHONE_NAME" extra.
     */
    String mphonenm;

    @BindView(R.id.tv_get)
    TextView mtv_get;

    @BindView(R.id.tv_counter)
    TextView mtv_counter;

   /**
    * Shop id from the "shopid" extra, sent as the shopId query parameter in exitTeam.
    */
   private String mShopid;

    private String mCheckCode;

 /**
  * Shop count from the "shopsize" extra; getInt gives 0 when the extra is missing, which takes the
  * fewer-than-three branch in exitTeam.
  */
 private int mShopsize;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are dereferenced with no null check, so the launching intent must carry them;
        // the bound views are used after super.onCreate, so binding must already have happened
        // there.
        Bundle data = getIntent().getExtras();
        mphonenm = data.getString("PHONE_NAME");
        mShopid=data.getString("shopid");
        mShopsize=data.getInt("shopsize");
        // Fills the exit_shop format string with the phone number after CommonUtils.replaceNum has
        // processed it.
        String str = String.format(getResources().getString(R.string.exit_shop), CommonUtils.replaceNum(data.getString("PHONE_NAME")));
        mtv_phonenum.setText(str);
    }

    @Override
    public void initView() {
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("获取验证码");
        // HideReturnsTransformationMethod keeps the entered code visible as plain text.
        mAuthCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_exit_shop_team_code;
    }

    @Override
    protected void initBusinessData() {
        // The next button stays unclickable until the "cancel" SMS request reports success.
        mbtn_next.setClickable(false);

        NetWorkQuery.post("/admin/api/v1/mobile/sendsms")
                .addQueryParameter("type", "cancel")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (NetWorkQuery.isSuccess(jsonObject)) {
                            mbtn_next.setClickable(true);
                            mbtn_next.setBackground(getDrawable(R.drawable.shap_btn_primary_active));
                            MToast.showAtCenter(ExitShopTeamCodeActivity.this, "获取验证码成功");
                        } else {
                            MToast.showAtCenter(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(jsonObject));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        MToast.showAtCenter(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    @OnClick({R.id.tv_get, R.id.btn_next})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                // The label is hidden while the timer runs and comes back in onFinish. onTick
                // shows whole seconds by integer division: 59500 ms becomes "59 秒". sOnCountDown
                // is static, so this listener replaces any earlier one.
                mtv_get.setVisibility(View.INVISIBLE);
                CountDownUtil.sOnCountDown = new CountDownUtil.OnCountDown() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mtv_counter.setClickable(false);
                        mtv_counter.setText(millisUntilFinished / 1000 + " 秒");
                    }

                    @Override
                    public void onFinish() {
                        mtv_get.setVisibility(View.VISIBLE);
                    }
                };
                CountDownUtil.getInstance().start();
                // Next is blocked until the code request answers; the response only touches the
                // button when the activity is neither finishing nor destroyed.
                mbtn_next.setClickable(false);

                NetWorkQuery.get("/admin/api/v1/hkpSysUser/sendCodeByOldMobile")
                        .build()
                        .getCustomJSONObject(new NetWorkQueryResponse() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                if (!isFinishing() && !isDestroyed()) {
                                    mbtn_next.setBackground(getDrawable(R.drawable.button_primary_bg_activie));
                                    mbtn_next.setClickable(true);
                                    MToast.showAtCenter(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(jsonObject));
                                    Log.d(TAG, "onResponse: " + jsonObject.toString());
                                    ResultBean bean = new Gson().fromJson(jsonObject.toString(), ResultBean.class);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                MToast.showAtCenter(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(anError));
                            }
                        });
                break;
            case R.id.btn_next:
                // The trimmed code must be at least 6 characters: "12345" is rejected with a toast
                // and "123456" passes; digits are not checked.
                if (mAuthCode.getText().toString().trim().length() < 6) {
                    Toast.makeText(ExitShopTeamCodeActivity.this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button and showing the loading dialog before the request stops
                    // a second submit while exitTeam is in flight.
                    mbtn_next.setClickable(false);
                    LoadingDialogFragment.getInstance().show(this);
                    exitTeam();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the timer when the user backs out; onDestroy cancels it too.
        CountDownUtil.cancel();
    }

    @Override
    protected void onDestroy() {
        CountDownUtil.cancel();
        // Clearing the static listener stops CountDownUtil from holding this activity and its
        // views after destruction.
        CountDownUtil.sOnCountDown = null;
        super.onDestroy();
    }

    /**
     * Sends the shop id and the trimmed code. The success path hides the loading dialog through
     * CommonUtils, and the error path dismisses LoadingDialogFragment directly.
     */
    private void exitTeam() {
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/exitTeam")
                .addQueryParameter("shopId", String.valueOf(mShopid))
                .addQueryParameter("code",mAuthCode.getText().toString().trim())
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        CommonUtils.hideLoadDialog();
                        if (NetWorkQuery.isSuccess(jsonObject)) {
                            // After a successful exit, the shop id and name are cleared in the
                            // stored user.
                            GreenDao.getBasicUser().setShopid(null);
                            GreenDao.getBasicUser().setShopname(null);
                            // With fewer than three shops, for example 2 or the missing-extra
                            // value 0, user info is reloaded and startNext runs on success; a
                            // failed reload only shows a message. With 3 or more shops, the shop
                            // switch screen opens and ProfileDetailActivity closes.
                            if(mShopsize<3) {
                                NetWorkQuery.getUserInfo(new NetWorkQuery.GetUserInfoCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        startNext();
                                    }

                                    @Override
                                    public void onFail() {
                                        CommonUtils.showTMsg(ExitShopTeamCodeActivity.this, "获取用户信息失败");
                                    }
                                });
                            }else {
                                CommonUtils.startActivityByIntent(ExitShopTeamCodeActivity.this,SwitchShopTestActivity.class);
                                ActivityManager.getInstance().finishActivity(ProfileDetailActivity.class);
                            }
                        } else {
                            // A rejected exit re-enables next so the user can correct the code and
                            // try again.
                            mbtn_next.setClickable(true);
                            CommonUtils.showTMsg(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(jsonObject));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        mbtn_next.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        CommonUtils.showTMsg(ExitShopTeamCodeActivity.this, NetWorkQuery.GetMsg(anError));

                    }
                });
    }

    @Deprecated
    private void refreshToken() {
        ((NetWorkQuery.CustomPostRequestBuilder) NetWorkQuery.postAccess("/auth/oauth/token")
                .addQueryParameter("grant_type", "refresh_token"))
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mbtn_next.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                        GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                        RxEasyHttp.initParams();
                    }

                    @Override
                    public void onError(ANError anError) {
                        mbtn_next.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        if (NetWorkQuery.isMainexsit) {
                            CommonUtils.startExit();
                        } else {
                            CommonUtils.startLogin();
                        }
                        MToast.showAtCenter(ExitShopTeamCodeActivity.this, "注销店铺失败，请重新登录");
                        Log.d(TAG, "onError: " + TAG + "：刷新Token失效,请重新登录");
                    }
                });
    }

    /**
     * Closes ProfileDetailActivity, starts MainActivity, and sets its ViewPager to the first page
     * through a static call.
     */
    private void startNext() {
        ActivityManager.getInstance().finishActivity(ProfileDetailActivity.class);

        CommonUtils.startActivityByIntent(this, MainActivity.class);
        MainActivity.setViewPager(0);
    }

    private static final String TAG = "ExitShopTeamCodeActivit";

}
