/*
 * Runs the launch sequence: it asks for runtime permissions, checks for an app update, then uses
 * the stored token, the cached area data and the user record to decide which screen opens next.
 * Control passes through a main-looper Handler. A granted permission request posts message 0,
 * which starts the version check, and each path out of that check posts message 1, which inspects
 * the token. The token read by checkToken is kept in mTmp and reused by the local and server
 * expiry checks, so those checks must run after it. Network callbacks then chain the area-tree
 * download, the user-info fetch and the identity or shop checks, each ending in a screen change;
 * SplashStartLogin clears the stored token and user before sending the user back to sign in.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.WeiXinSplashActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CoordinatesBean;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.bean.Permission;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.CoordinatesEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.entity.VersionEntity;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PermissionPageUtils;
import com.obdavia.jsmanager.home.ui.util.SharePreUtil;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.update.UpdateView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MVersions;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Splash screen whose steps are started from handler messages and network callbacks rather than
 * called in sequence from onCreate.
 */
public class SplashActivity extends HBaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even when the message comes
     * from the delay thread in intent(long).
     */
    Handler mHandler;
    /**
     * Token row loaded by checkToken; checkLocalTime and checkServerTime read its timestamp and
     * expires_in, so checkToken has to run first or this is still null.
     */
    private TokenEntity mTmp;
    /**
     * Set on each message 0 from the ISFIRST preference, defaulting to true when no value is
     * stored.
     */
    boolean mIsFistStart;

    /**
     * While true, message 0 runs the version check; when false it skips straight to message 1.
     */
    boolean isUpdate = true;

    public static String ISFIRST = "isFirst_privacy";
    /**
     * The handler switches on the literals 0 and 1, so these two non-final fields must keep those
     * values for their messages to be handled.
     */
    public static int MSG_SUCCESS = 1;
    public static int MSG_INIT = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here rather than through getViewId, which returns 0.
        setContentView(R.layout.splash_layout);
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucent(getWindow(), true);
    }

    @Override
    protected void initBusinessData() {
        // The handler is created before getPermission is called, so the permission result has a
        // handler to post to.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        mIsFistStart = SharePreUtil.getBoolean(SplashActivity.this, ISFIRST, true);
                        if (isUpdate) {
                            getUpdate();
                        } else {
                            mHandler.sendEmptyMessage(MSG_SUCCESS);
                        }
                        break;
                    case 1:
                        // The window's force-not-fullscreen flag is set before any branch runs, so
                        // it holds for every path out of message 1.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        /*
                            enter App
                            check the local token and the cached area data
                         */
                        if (!checkToken()) {
                            // With no access token the area tree is fetched; after a successful
                            // download, or a failed one with cached rows, checkToken still fails
                            // there and the flow goes to sign in.
                            startLogin();
                        } else if (!checkLocalTime()) {
                            // Past its time by the device's clock: the gateway's clock decides.
                            CheckTimeOut();
                        } else {
                            // The token is valid by the device clock, so cached area rows lead
                            // straight to user info; with no cached rows the tree is downloaded
                            // first, and a successful download reaches getUserInfo on its own.
                            if (!MUtils.isListEmpty(GreenDao.getCoordinates().queryCoordinatesEntity())) {
                                getUserInfo();
                            } else {
                                startLogin();
                            }
                        }
                        break;
                }
            }
        };
        getPermission();
    }

    /**
     * True while the token's end time, timestamp plus expires_in, is later than the server value;
     * the two are compared with no unit conversion, so the server time has to be in the same unit
     * as timestamp.
     */
    private boolean checkServerTime(Long ServerTime) {
        Log.d(TAG, "Splash：CheckServerTime: " + (mTmp.getTimestamp() + mTmp.getExpires_in()));
        return mTmp.getTimestamp() + mTmp.getExpires_in() > ServerTime;
    }

    /**
     * Same end-time rule against the device clock in seconds: with timestamp 1000 and expires_in
     * 7200 the token ends at 8200, so a clock reading of 8199 passes and 8200 fails.
     */
    private boolean checkLocalTime() {
        Log.d(TAG, "Splash：CheckLocalTime: "+(mTmp.getTimestamp() + mTmp.getExpires_in()));
        return mTmp.getTimestamp() + mTmp.getExpires_in() > System.currentTimeMillis() / 1000L;
    }

    /**
     * Asks the server for its current time and makes the final expiry decision with it; the body
     * is read as a ResultBean holding a Long.
     */
    private void CheckTimeOut() {
        NetWorkQuery.getDefault("/admin/api/v1/conf/timestamp")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "Splash：onResponse: " + response);
                Type type = new TypeToken<ResultBean<Long>>() {
                }.getType();
                ResultBean<Long> tResultBean = new Gson().fromJson(response.toString(), type);
                Long ServerCurrentTime = tResultBean.getData();
                Log.d(TAG, "Splash：ServerCurrentTime: " + ServerCurrentTime);
                // An expired token clears the session and opens login; a live one goes on.
                if (!checkServerTime(ServerCurrentTime)) {
                    SplashStartLogin();
                } else {
                    startLogin();
                }
            }

            @Override
            public void onError(ANError error) {
                // On failure only a toast is shown and no screen is opened, so the splash stays
                // where it is.
                Log.d(TAG, "onError: " + error.getErrorBody());
                MToast.showAtCenter(SplashActivity.this, "网络出错啦，请检查网络设置！");
            }

        });
    }


    /**
     * Refreshes identity status, information status and real name on the stored user, rebuilds the
     * permission flags, then hands off to startNext; a failed or unsuccessful response only shows
     * a toast.
     */
    private void getUserInfo() {
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if(NetWorkQuery.isSuccess(response)){
                    UserInfoBean infoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                    // The stored user row is changed in place and written back whole, so fields
                    // this response does not carry, such as the shop fields, are kept.
                    BasicUserEntity entity = GreenDao.getBasicUser().queryBasicUserEntity();
                    entity.setIdentity(infoBean.getData().getUserDataBase().getIdentityStatus());
                    entity.setDetail(infoBean.getData().getUserDataBase().getInformationStatus());
                    entity.setNick_name(infoBean.getData().getUserDataBase().getRealName());
                    GreenDao.getBasicUser().insertOrReplaceEntity(entity);
                    /*
                        获取权限信息并保存
                     */
                    // Flags of an earlier session are cleared first, so a right no longer granted
                    // is not kept.
                    for (Permission per : Permission.values()) {
                        SharedPerferenceUtil.getInstance().saveData(getBaseContext(), per.getMsg(), false);
                    }
                    // Permission names arrive as strings and are saved as preference keys
                    // directly; a name that matches no Permission value is still stored as true.
                    if(!infoBean.getData().getPermissions().isEmpty()){
                        List<String> permission = infoBean.getData().getPermissions();
                        // Each permission string becomes a preference key set to true.
                        for(String per : permission){
                            SharedPerferenceUtil.getInstance().saveData(getBaseContext(),per,true);
                        }
                    }
                    // Reached only after the user row and flags are saved, since startNext routes
                    // on that row.
                    startNext();
                }else{
                    MToast.showAtCenter(SplashActivity.this, "网络出错啦，请检查网络设置");
                }
            }

            @Override
            public void onError(ANError error) {
                MToast.showAtCenter(SplashActivity.this, "网络出错啦，请检查网络设置");
            }
        });
    }

    /**
     * Every sign-in path first fetches the area tree; getCityTree then decides whether to sign in
     * again or continue to user info.
     */
    private void startLogin() {
        getCityTree();
    }

    /**
     * Refresh-token flow; on success it stores the new token, writes the user row back and
     * re-initialises the RxEasyHttp parameters.
     */
    @Deprecated
    private void splashrefreshToken() {
        ((NetWorkQuery.CustomPostRequestBuilder) NetWorkQuery.postAccess("/auth/oauth/token")
                .addQueryParameter("grant_type", "refresh_token"))
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        TokenEntity mTokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                        GreenDao.getToken().insertOrReplaceEntity(mTokenEntity);
                        BasicUserEntity mBasicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                        GreenDao.getBasicUser().insertOrReplaceEntity(mBasicUserEntity);
                        RxEasyHttp.initParams();
                    }

                    @Override
                    public void onError(ANError anError) {
                        SplashStartLogin();
                        if (!GreenDao.getBasicUser().queryBasicUserEntity().getDetail().equals("2")) {
                            MToast.showAtCenter(SplashActivity.this, "APP登录超时，请重新登录");
                        }
                        Log.d(TAG, "onError: " + "Splash：刷新Token失效,请重新登录");
                    }
                });
    }

    /**
     * Routes on the stored user: information status "0" goes to the profile form with the extra
     * "First", identity "3" to checkidentity, identity "1" to checkShop, and anything else to the
     * main screen. Information status is tested first, so a user with status "0" and identity "1"
     * still gets the profile form.
     */
    private void startNext() {
        GreenDao.getToken().queryTokenEntity();
        BasicUserEntity mBasicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
        if (mBasicUserEntity.getDetail().equals("0")) {
            CommonUtils.startActivityByIntent(this, ProfileActivity.class, "First");
        } else if (mBasicUserEntity.getIdentity().equals("3")) {
            checkidentity();
        }else if (mBasicUserEntity.getIdentity().equals("1")) {
            checkShop(mBasicUserEntity);
        } else {
            CommonUtils.startActivityByIntent(this, MainActivity.class);
        }

    }

    /**
     * 返回本地缓存的用户信息。
     */
    private BasicUserEntity checkBasicUser() {
        return GreenDao.getBasicUser().queryBasicUserEntity();
    }

    /**
     * 检测本地Token，返回布尔值。
     */
    private Boolean checkToken() {
        // Also stores the row in mTmp as a side effect, which both expiry checks depend on.
        mTmp = GreenDao.getToken().queryTokenEntity();
        // An empty access token counts as no session, so the result is false.
        if (MUtils.isObjectEmpty(mTmp.getAccess_token())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash outright instead of waiting for the launch chain.
        finish();
    }

    /**
     * 权限检测
     */
    public void getPermission() {
        // RxPermissions emits one boolean for the whole request, true only when all six
        // permissions are granted; a single refusal leads to the settings dialog.
        new RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Starts the chain: message 0 runs the version check.
                        mHandler.sendEmptyMessage(MSG_INIT);
                    } else {
                        showDialog();
                    }
                });
    }

    /**
     * 提示dialog
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setMessage("您未允许托你获取手机状态，存储与相机权限，您可在系统设置中开启？");
        // Cancelable, so dismissing with Back neither opens settings nor finishes the activity,
        // and the splash stays on screen.
        builder.setCancelable(true);
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system permission page; the activity is not finished and the
                // permission request is not repeated from here.
                new PermissionPageUtils(SplashActivity.this).jumpPermissionPage();
            }
        });
        builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 检测用户拥有的店铺
     *
     * @param basicUserEntity
     */
    private void checkShop(BasicUserEntity basicUserEntity) {
        // Requests page 1 with size 2: two records are enough to tell no shop, one shop and more
        // than one shop apart without loading the full list. Empty JSON bodies are sent along with
        // the query parameters.
        NetWorkQuery.post("/shop/api/v1/shop/page")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(new JSONObject())
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(2))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the screen has closed; it is then ignored.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        /*
                            如果人员有且只有一个店铺，直接进主页
                         */
                        Type type = new TypeToken<ResultBean<ShopBean>>() {
                        }.getType();
                        ResultBean<ShopBean> tResultBean = new Gson().fromJson(response.toString(), type);
                        // A missing body or data shows the server's message and stops here.
                        if (tResultBean == null || tResultBean.getData() == null) {
                            showMessage(NetWorkQuery.GetMsg(response));
                            return;
                        }
                        // Example: a page with 2 records means more than one shop, so ChooseShop
                        // decides; a page with 1 record stores that shop and opens the main
                        // screen; a page with 0 records clears the session and returns to sign in.
                        if (tResultBean.getData().getRecords().size() > 1) {
                            ChooseShop(basicUserEntity);
                        } else {
                            if (tResultBean.getData().getRecords().size() == 0) {
                                SplashStartLogin();
                            }
                            for (ShopBean.RecordsBean bean : tResultBean.getData().getRecords()) {
                                // The only shop is stored on the user, as the login screens do.
                                basicUserEntity.setShopid(bean.getId());
                                basicUserEntity.setShopname(bean.getName());
                                basicUserEntity.setShoplogo(bean.getLogo());
                                GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                                CommonUtils.startActivityByIntent(SplashActivity.this, MainActivity.class);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        showMessage(NetWorkQuery.GetMsg(error));
                    }
                });
    }

    /**
     * With no shop id stored, the shop picker opens with the extra "Login"; with one already
     * stored, the main screen opens with that shop.
     */
    private void ChooseShop(BasicUserEntity basicUserEntity) {
        if (basicUserEntity.getShopid() == null) {
            CommonUtils.startActivityByIntent(this, SwitchShopTestActivity.class, "Login");
        } else {
            CommonUtils.startActivityByIntent(this, MainActivity.class);
        }

    }

    /**
     * Route used by getCityTree; it does the same as SplashStartLogin.
     */
    private void SplashNext() {
        SplashStartLogin();
    }

    /**
     * Clears the session and opens the sign-in screen.
     */
    private void SplashStartLogin() {
        PushServiceFactory.getCloudPushService().clearNotifications();
        // The phone number is read before the user row is deleted, so the sign-in screen still
        // receives it under the extra "switchphone".
        String phone = GreenDao.getBasicUser().getPhone_Num();
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, WeiXinSplashActivity.class);
        intent.putExtra("switchphone", phone);
        GreenDao.getToken().deleteTokenEntity();
        GreenDao.getBasicUser().deleteBasicUserEntity();
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back on the sign-in screen does not
        // return here.
        finish();
    }

    /**
     * Downloads the province, city and county tree and caches it in the database before routing.
     */
    private void getCityTree() {
        Map<String, Object> map = new HashMap<>();
        RxEasyHttp.Params(map).Area_SimpleTree(new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // On failure the flow continues to sign in only when area rows are already cached;
                // otherwise this callback opens no screen.
                if(!MUtils.isListEmpty(GreenDao.getCoordinates().queryCoordinatesEntity())) {
                    SplashNext();
                }
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // A code of 0 marks success; the same JSON string is parsed again as
                // CoordinatesBean on the worker thread.
                if (baseBean.getCode() == 0) {
                    // Parsing and database writes for the whole tree run off the UI thread, and
                    // navigation is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CoordinatesBean coordinatesBean = new Gson().fromJson(s, CoordinatesBean.class);
                            List<CoordinatesBean.DataBean> dataBeans = coordinatesBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                List<CoordinatesEntity> mList = new ArrayList<>();
                                CoordinatesBean.DataBean sTmp = dataBeans.get(i);
                                CoordinatesEntity mProvinceEntity = new CoordinatesEntity();
                                mProvinceEntity.setId(sTmp.getI());
                                mProvinceEntity.setName(sTmp.getN());
                                mProvinceEntity.setParentId(sTmp.getP());
                                // Each row records its place in the tree: a province keeps indexX,
                                // a city adds indexY, and a county adds indexZ. For example, the
                                // first county of the third city of the second province is stored
                                // as 1, 2, 0.
                                mProvinceEntity.setIndexX(i);
                                mList.add(mProvinceEntity);
                                for (int j = 0; j < sTmp.getS().size(); j++) {

                                    CoordinatesEntity mCityEntity = new CoordinatesEntity();
                                    CoordinatesBean.DataBean.SBeanX sTmpCity = sTmp.getS().get(j);
                                    mCityEntity.setId(sTmpCity.getI());
                                    mCityEntity.setName(sTmpCity.getN());
                                    mCityEntity.setParentId(sTmpCity.getP());
                                    mCityEntity.setIndexX(i);
                                    mCityEntity.setIndexY(j);
                                    mList.add(mCityEntity);
                                    for (int k = 0; k < sTmpCity.getS().size(); k++) {
                                        CoordinatesEntity mCountyEntity = new CoordinatesEntity();
                                        CoordinatesBean.DataBean.SBeanX.SBean sTmpCounty = sTmpCity.getS().get(k);
                                        mCountyEntity.setId(sTmpCounty.getI());
                                        mCountyEntity.setName(sTmpCounty.getN());
                                        mCountyEntity.setParentId(sTmpCounty.getP());
                                        mCountyEntity.setIndexX(i);
                                        mCountyEntity.setIndexY(j);
                                        mCountyEntity.setIndexZ(k);
                                        mList.add(mCountyEntity);
                                    }
                                }
                                // Rows are written one province at a time, each province with all
                                // its cities and counties in one list; insert-or-replace lets a
                                // repeat download replace rows whose key already exists.
                                GreenDao.getCoordinates().insertOrReplaceEntityList(mList);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // checkToken is read again here because this path is reached
                                    // both with and without a session, and it also refreshes mTmp.
                                    if(!checkToken()){
                                        SplashNext();
                                    }else{
                                        getUserInfo();
                                    }
                                }
                            });
                        }
                    }).start();
                }else{
                    // A non-zero code is handled like a network error: the flow continues only
                    // when cached rows exist.
                    if(!MUtils.isListEmpty(GreenDao.getCoordinates().queryCoordinatesEntity())) {
                        SplashNext();
                    }
                }
            }
        });
    }



    /**
     * Any UpdateForce value other than "0" makes the update forced, so "1" forces it and "0" lets
     * the user skip.
     */
    private void updateView(VersionEntity versionEntity, UpdateView.OnCloseListener onCloseListener) {
        boolean isForcedUpdate = !"0".equals(versionEntity.getData().getUpdateForce());
        String stringBuilder = (isForcedUpdate ? getResources().getString(R.string.Update_Force_Text, versionEntity.getData().getVer()) : getResources().getString(R.string.Update_Select_Text)) +
                "\n" +
                getResources().getString(R.string.Versions_New_Placeholder, MVersions.getVerName(this), versionEntity.getData().getVer());

        String string2 = getResources().getString(R.string.Update_Force_Text, versionEntity.getData().getVer());
        // Falls back to fixed sample text when the server sends no release notes.
        String content = !TextUtils.isEmpty(versionEntity.getData().getContent()) ? versionEntity.getData().getContent() : "1、更新了啥；\n2、更新了啥；\n3、更新了啥。";
        String title = "建议升级到最新版本，您将获得更\n好的体验！";
        String packageName = "com.obdavia.jsmanager";
        UpdateView mUpdateView = UpdateView.show(
                this,
                isForcedUpdate,
                versionEntity.getData().getDownloadUrl(),
                "JSManager",
                string2,
                title,
                content,
                packageName);
        // Closing the dialog calls the listener passed in from getUpdate, which carries the launch
        // on to message 1.
        mUpdateView.setCloseListener(onCloseListener);
    }

    // region 版本检测更新
    private void getUpdate() {
        // Sends the installed version code and type 0; the reply decides whether an update dialog
        // appears before message 1.
        NetWorkQuery.postdefault("/admin/api/v1/version/info")
                .addQueryParameter("code", String.valueOf(MVersions.getVersionCode(this)))
                .addQueryParameter("type", String.valueOf(0))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VersionEntity versionEntity = new Gson().fromJson(response.toString(), VersionEntity.class);
                        if (!MUtils.isObjectEmpty(versionEntity) && versionEntity.getCode() == 0
                                && !MUtils.isObjectEmpty(versionEntity.getData())) {
                            // The raw reply is kept in MMKV under "UpdateVersion" before any
                            // decision is made, for later reads.
                            MMKV.defaultMMKV().encode("UpdateVersion", response.toString());
                            //获取版本号
                            String ver = versionEntity.getData().getVer();
                            //做一下字符串的分割
                            if (ver != null) {
                                // The version is split on dots; a string with no dots gives one
                                // part, which is then compared whole.
                                String[] vers = ver.split("\\.");
                                int i = vers.length - 1;
                                if (i >= 0) {
                                    // The last part of the offered version is compared as a number
                                    // with the installed version code: "1.2.9" against code 10 skips
                                    // the update, "1.2.10" against code 9 offers it.
                                    if (Integer.parseInt(vers[i]) <= Integer.parseInt(MVersions.getVersionCode(SplashActivity.this))) {
                                        intent(2000);
                                        return;
                                    }
                                }
                            }
                            // Only "0", "1" and "2" are handled; any other value opens no dialog
                            // and sends no message.
                            switch (versionEntity.getData().getUpdateForce()) {
                                case "0":
                                case "1":
                                    // 跟新
                                    updateView(versionEntity, new UpdateView.OnCloseListener() {
                                        @Override
                                        public void onClick() {
                                            intent(500);
                                        }
                                    });
                                    break;
                                // Value "2" skips the dialog and continues after 2000 ms, the same
                                // wait as for an up-to-date version.
                                case "2":
                                    // 不更新
                                    intent(2000);
                                    break;
                            }
                        } else {
                            // A bad payload still lets the launch go on, straight to message 1.
                            MToast.showAtCenter(SplashActivity.this, "数据错误");
                            mHandler.sendEmptyMessage(MSG_SUCCESS);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed check does not block the launch; message 1 is sent at once.
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    }
                });
    }
    /**
     * Waits off the UI thread and then posts message 1, which the handler runs on the main thread.
     * If the sleeping thread is interrupted, no message is sent.
     */
    private void intent(long timeMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMillis);
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    // endregion

    private void checkidentity() {
        // Fetches the personal record to check the shop list for a user with identity "3". Only an
        // empty list opens the main screen; a list of exactly one shop is only logged, and other
        // sizes open no screen here.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getPersonalInfo")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                // As in checkShop, a reply that arrives after the screen has closed is ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                /*
                    没有店铺的人员直接进主页
                 */
               if(NetWorkQuery.isSuccess(response)){
                   Log.d(TAG, "isMainThread : " + (Looper.myLooper() == Looper.getMainLooper()));
                   Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                   }.getType();
                   ResultBean<PersonInfoBean> tResultBean = new Gson().fromJson(response.toString(), type);
                   if(!tResultBean.getData().getShopSimplifyList().isEmpty() && tResultBean.getData().getShopSimplifyList().size() == 1){
                       Log.d(TAG, "onResponse: 店铺数不为空，且店铺数为1，他的身份是错的！");
                   }else if(tResultBean.getData().getShopSimplifyList().isEmpty()){
                       CommonUtils.startActivityByIntent(SplashActivity.this, MainActivity.class);
                   }
               }
            }
            @Override
            public void onError(ANError error) {
                MToast.showAtCenter(SplashActivity.this, "网络出错啦，请检查网络设置");
            }
        });
    }
}
