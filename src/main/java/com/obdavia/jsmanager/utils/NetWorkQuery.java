/*
 * Wraps Fast Android Networking requests to the gateway so that calls carry an Authorization
 * header, and it reacts to authorization failures by getting new tokens. Static factories such as
 * get, post, postAccess and upload create custom builders. Each builder's build() returns a
 * NetWorkQuery and also stores it in the static mInstance. getCustomJSONObject then runs the query
 * asynchronously and reports to a NetWorkQueryResponse. When checkToken marks a 401 as NOACCESS,
 * CheckTokenPro logs in again by mobile grant, UndateInfo reloads the stored user, and goToMain
 * leaves the session on failure. Tokens and user records live in GreenDao, and static flags such
 * as isMainexsit and isRetry are shared by every call.
 */
package com.obdavia.jsmanager.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdavia.jsmanager.http.InterfaceUrl;
import com.obdavia.jsmanager.JSManager;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.util.ActionCommand;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkQuery extends ANRequest {

    private static final String RESPONSE_SUCCESS = "0";
    private static final String TAG = "NetWorkQuery";
    private static final int RESPONSE_FAIL = 1;
    private JSONObjectRequestListener mJSONObjectRequestListener;
    private boolean mIsRefresh;
    private boolean mIsRefreshOK;
    private static String mRefreshToken;
    private ResponseType mResponseType;
    public static int currentCount = 1;
    static int MaxCount = 3;
    public static volatile boolean mIslock;
    /**
     * Read by goToMain and the refresh failure paths to choose CommonUtils.startExit when true or
     * CommonUtils.startLogin when false. It is volatile because getRealToken can reach goToMain
     * from the background path of getRealRequest.
     */
    public static volatile boolean isMainexsit;
    /**
     * Each factory call overwrites the matching builder field, so these fields only ever point at
     * the most recently created builder.
     */
    static CustomPostRequestBuilder mPostRequestBuilder;
    static CustomGetRequestBuilder mGetRequestBuilder;
    static CustomMultiPartBuilder mMultiPartBuilder;
    /**
     * Assigned by every custom builder's build(), so it refers to the last query built anywhere,
     * not necessarily the one whose callback is running.
     */
    static NetWorkQuery mInstance;
    static ANRequest<NetWorkQuery> mANRequest;

    BaseActivity mBaseActivity;
    private boolean mTmpisRefesh;

    /**
     * Guard for CheckTokenPro. It is set when a mobile-token request starts and cleared by a
     * six-second timer, so repeated NOACCESS errors in that window send only one request.
     */
    private static boolean isRetry;
    static long time;
    private SparseArray<NetWorkQuery> mNetWorkQuerySparseArray = new SparseArray<>();
    /**
     * Queries that refreshTokenPro replays. getCustomJSONObject empties it after each delivered
     * response or reported error.
     */
    private List<NetWorkQuery> mNetWorkQueries = new ArrayList<>();
    NetWorkQueryResponse mNetWorkQueryResponse;

    /**
     * Narrows the return type so chained calls keep a NetWorkQuery. The cast holds because this
     * object is always constructed as a NetWorkQuery.
     */
    @Override
    public NetWorkQuery setUploadProgressListener(UploadProgressListener uploadProgressListener) {

        return (NetWorkQuery) super.setUploadProgressListener(uploadProgressListener);
    }

    /**
     * There is one constructor per custom builder. Each is reached from that builder's
     * buildCustom, which also records the result in mInstance.
     */
    public NetWorkQuery(CustomGetRequestBuilder builder) {
        super(builder);
    }

    public NetWorkQuery(CustomPostRequestBuilder builder) {
        super(builder);
    }

    public NetWorkQuery(CustomMultiPartBuilder builder) {
        super(builder);
    }

    /**
     * Builds an OkHttp client with 60-second connect, read and write timeouts and a logging
     * interceptor at HEADERS level, so headers are logged but bodies are not.
     */
    @NotNull
    public static OkHttpClient getCustomOkHttpClient() {
        /**
         * 创建拦截器
         */
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);


        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    @Override
    public void getAsJSONObject(JSONObjectRequestListener requestListener) {
        super.getAsJSONObject(requestListener);
    }

    /**
     * Runs this request asynchronously and routes the outcome to netWorkQueryResponse. An error
     * that checkToken rates NOACCESS is never passed to the caller; CheckTokenPro starts
     * re-authentication instead. Other errors reach onError only when the listener is non-null,
     * with a toast first for connectionError. onStart is not called here.
     */
    public void getCustomJSONObject(NetWorkQueryResponse netWorkQueryResponse) {
        getUrl();

        Log.d("wangyeurl", "getCustomJSONObject: " + getUrl());
        getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "getSequenceNumber2: " + mInstance.getUrl());

                netWorkQueryResponse.onResponse(response);
                // Clearing the replay queue after a delivered response keeps refreshTokenPro from
                // sending anything queued before it.
                mNetWorkQueries.clear();
                Log.d(TAG, "mNetWorkQueries.size(): " + mNetWorkQueries.size());

            }

            @Override
            public void onError(ANError anError) {
                if (checkToken(anError) == Status.NOACCESS) {
                    mInstance.getHeaders();

                    CheckTokenPro();
                } else if (netWorkQueryResponse != null) {
                    // connectionError is the library's detail for a request that got no response.
                    // It is the only case that shows the network toast before onError.
                    if (anError.getErrorDetail().equals("connectionError")) {
                        Toast.makeText(JSManager.getAppContext(), "网络出错啦，请检查网络设置", Toast.LENGTH_SHORT).show();

                    }
                    netWorkQueryResponse.onError(anError);
                    mNetWorkQueries.clear();
                    Log.d(TAG, "mNetWorkQueries.size(): " + mNetWorkQueries.size());
                    Log.d(TAG, "onError: " + anError.getErrorCode());
                }
            }
        });
    }

    /**
     * Exchanges the stored refresh token for a new access token at IMMEDIATE priority. On success
     * it replaces the token row and reinitialises RxEasyHttp so later calls there use the new
     * token. On failure, only an error body whose msg starts with "Invalid refresh token:" ends
     * the session, through exit or login by isMainexsit. Any other failure is ignored.
     */
    @Deprecated
    public synchronized void refreshToken(NetWorkQuery mInstance, NetWorkQueryResponse netWorkQueryResponse) {
        postAccess("/auth/oauth/token").setPriority(Priority.IMMEDIATE)
                .addQueryParameter("grant_type", "refresh_token")
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(JSONObject response) {
                Toast.makeText(JSManager.getAppContext(), "NetWorkQuery：权限变更Token刷新成功", Toast.LENGTH_SHORT).show();
                TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                Log.d(TAG, "onResponse: " + "NetWorkQuery：权限变更Token刷新成功");
                BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                RxEasyHttp.initParams();


            }

            @Override
            public void onError(ANError anError) {

                // An error with no body skips the Gson parse, so only failures that carry a server
                // message can end the session.
                if (!MUtils.isObjectEmpty(anError.getErrorBody())) {
                    ResultBean resultBean = new Gson().fromJson(anError.getErrorBody(), ResultBean.class);
                    if (resultBean.getMsg() != null && resultBean.getMsg().startsWith("Invalid refresh token:")) {
                        Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorCode(): " + anError.getErrorCode());
                        Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorBody: " + anError.getErrorBody());
                        Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorDetail: " + anError.getErrorDetail());
                        if (isMainexsit) {
                            CommonUtils.startExit();
                        } else {
                            CommonUtils.startLogin();
                        }
                    }
                }

            }
        });
    }

    /**
     * Hands each queued query to getRealRequest, then empties the list. Results come back later
     * through netWorkQueryResponse. Clearing right after the loop does not lose them, because each
     * getRealRequest call has already captured its own query.
     */
    public void refreshTokenPro(NetWorkQueryResponse netWorkQueryResponse) {
        for (NetWorkQuery netWorkQuery : mNetWorkQueries) {
            getRealRequest(netWorkQuery, netWorkQueryResponse);
        }
        mNetWorkQueries.clear();
        Log.d(TAG, "mNetWorkQueries.size(): " + mNetWorkQueries.size());
    }


    /**
     * Re-authenticates after a NOACCESS error by asking for a mobile-grant token for the stored
     * phone number, with the push service device id as the code. The CountDownTimer's interval
     * equals its total, so it only clears isRetry after 6000 ms. For example, a NOACCESS at 0 s
     * sends a request, one at 4 s returns at once, and one at 7 s sends again.
     */
    public static void CheckTokenPro() {
        if (isRetry) {
            return;
        }
        isRetry = true;

        CountDownTimer countDownTimer = new CountDownTimer(6000, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isRetry = false;
            }
        };
        countDownTimer.start();


        String phone_Num = GreenDao.getBasicUser().getPhone_Num();
        postAccess("/auth/mobile/token/sms")
                .addPathParameter("mobile", phone_Num)
                .addQueryParameter("mobile", "SMS@" + phone_Num)
                .addQueryParameter("code", PushServiceFactory.getCloudPushService().getDeviceId())
                .addQueryParameter("grant_type", "mobile")
                .build()
                .getAsOkHttpResponseAndJSONObject(new OkHttpResponseAndJSONObjectRequestListener() {
                    @Override
                    public void onResponse(Response okHttpResponse, JSONObject response) {
                        // Only an HTTP success whose body has no code field counts as a token. A
                        // present code, a non-2xx status or a network error all dismiss the
                        // loading dialog and leave through goToMain.
                        if (okHttpResponse.isSuccessful()) {
                            if (response.isNull("code")) {
                                TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                                GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                                RxEasyHttp.initParams();
                                // Posted to the main looper so the toast is shown on the UI
                                // thread, whatever thread delivers this callback.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MToast.showAtCenter(JSManager.getAppContext(), "您的权限已变更，请知晓！");
                                    }
                                });
                                // Reloads the user record after the new token is stored. It opens
                                // the main screen only if that fetch succeeds.
                                UndateInfo();
                            } else {
                                goToMain();
                                LoadingDialogFragment.getInstance().dismis();

                            }
                        } else {
                            goToMain();
                            LoadingDialogFragment.getInstance().dismis();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        goToMain();
                    }
                });


    }

    /**
     * Leaves the current session. It schedules CommonUtils.startExit when isMainexsit is true and
     * CommonUtils.startLogin otherwise, each one second later on the main looper. Because the
     * Handler is bound to the main looper, background callers such as getRealToken can use it.
     */
    public static void goToMain() {
        if (isMainexsit) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.startExit();

                }
            }, 1000);
        } else {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.startLogin();

                }
            }, 1000);
        }

    }

    /**
     * Fetches the user's info with the bearer header. When code is "0" it copies identity status,
     * information status, real name and shop id into the stored BasicUserEntity. It starts the
     * main screen only if the stored token row has a non-null access token. A non-zero code or a
     * network error shows the server msg, or the fallback from GetMsg(ANError), on the main
     * thread.
     */
    public static void UndateInfo() {
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(JSONObject response) {
                if (isSuccess(response)) {
                    UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);

                    BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    basicUserEntity.setIdentity(userInfoBean.getData().getUserDataBase().getIdentityStatus());
                    basicUserEntity.setDetail(userInfoBean.getData().getUserDataBase().getInformationStatus());
                    basicUserEntity.setNick_name(userInfoBean.getData().getUserDataBase().getRealName());
                    basicUserEntity.setShopid(userInfoBean.getData().getShopId());
                    GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);

                    if (GreenDao.getToken().queryTokenEntity().getAccess_token() == null) {
                        return;
                    }
                    CommonUtils.startMain();

                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            MToast.showAtCenter(JSManager.getAppContext(), NetWorkQuery.GetMsg(response));
                        }
                    });

                }


            }

            @Override
            public void onError(ANError anError) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MToast.showAtCenter(JSManager.getAppContext(), NetWorkQuery.GetMsg(anError));
                    }
                });
            }

        });
    }

    /**
     * Wraps getEveryRequest in an ActionCommand. onBackground makes the blocking call and
     * onForeground forwards a non-null result to netWorkQueryResponse. A null result, as when
     * getEveryRequest drops the query, produces no callback, so the caller sees neither onResponse
     * nor onError.
     */
    private synchronized void getRealRequest(NetWorkQuery instance, NetWorkQueryResponse netWorkQueryResponse) {
        new ActionCommand<Void, JSONObject>() {


            @Override
            public JSONObject onBackground(Void aVoid) throws Exception {


                //在后台线程中同步执行请求
                return getEveryRequest(instance);

            }

            @Override
            public void onForeground(JSONObject jsonObjectANResponse) {
                if (jsonObjectANResponse != null) {
                    netWorkQueryResponse.onResponse(jsonObjectANResponse);
                }

            }
        }.exec(null);


    }

    /**
     * Prepares and sends one replayed query, working in seconds since the epoch. With a stored
     * timestamp of 1000 and a current time of 1061, the age is 61 > 60, so getRealToken refreshes
     * synchronously first; at 1060 it does not. A stored detail of "2", which getRealToken writes
     * after a rejected refresh token, drops the query with a null result. Otherwise
     * retryNewRequest sends it.
     */
    private JSONObject getEveryRequest(NetWorkQuery netWorkQuery) {
        if ((System.currentTimeMillis() / 1000 - GreenDao.getToken().queryTokenEntity().getTimestamp()) > 60) {
            Log.d(TAG, "getEveryRequest: " + (System.currentTimeMillis() / 1000 - GreenDao.getToken().queryTokenEntity().getTimestamp()));
            getRealToken();
        }
        //身份变更，改成为失败就不再请求网络
        if (GreenDao.getBasicUser().queryBasicUserEntity().getDetail().equals("2")) {
            return null;
        }


        JSONObject jsonObjectANResponse = retryNewRequest(netWorkQuery);
        Log.d(TAG, "onBackground: " + jsonObjectANResponse);
        return jsonObjectANResponse;
    }

    //获取服务器新token
    public synchronized void getRealToken() {


        // executeForJSONObject blocks the calling thread, so this must be reached off the main
        // thread, as it is through getEveryRequest. doNotCacheResponse keeps a cached token
        // response from being reused, and the analytics listener only logs timing and byte counts.
        ANResponse<JSONObject> anResponse = postAccess("/auth/oauth/token")
                .setPriority(Priority.IMMEDIATE)
                .addQueryParameter("grant_type", "refresh_token")
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .doNotCacheResponse() //不要缓存结果
                .build()
                .setAnalyticsListener(new AnalyticsListener() {
                    @Override
                    public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                        Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                        Log.d(TAG, " bytesSent : " + bytesSent);
                        Log.d(TAG, " bytesReceived : " + bytesReceived);
                        Log.d(TAG, " isFromCache : " + isFromCache);
                    }
                })
                .executeForJSONObject(); // 调用这个方法进行同步调用

        // On success the parsed TokenEntity replaces the row whose timestamp getEveryRequest's
        // 60-second check reads.
        if (anResponse.isSuccess()) {

            Log.d(TAG, "checkSynchronousCall : jsonObjectANResponse success");

            Log.d(TAG, "checkSynchronousCall : headers : " + anResponse.getOkHttpResponse().headers().toString());
            TokenEntity tokenEntity = new Gson().fromJson(anResponse.getResult().toString(), TokenEntity.class);
            GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
            Log.d(TAG, "onResponse: " + "NetWorkQuery：权限变更Token刷新成功");
            RxEasyHttp.initParams();

        } else {
            Log.d(TAG, "checkSynchronousCall : jsonObjectANResponse failed");
            logError(TAG, anResponse.getError());

            // Only a rejected refresh token is acted on. Other failures are just logged, and
            // getEveryRequest goes on to send the query with the current token.
            if (!TextUtils.isEmpty(anResponse.getError().getErrorBody())) {
                ResultBean resultBean = new Gson().fromJson(anResponse.getError().getErrorBody(), ResultBean.class);
                if (resultBean.getMsg() != null && resultBean.getMsg().startsWith("Invalid refresh token:")) {
                    Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorCode(): " + anResponse.getError().getErrorCode());
                    Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorBody: " + anResponse.getError().getErrorBody());
                    Log.d(TAG, "NetWorkQuery：Token刷新失败，onErrorDetail: " + anResponse.getError().getErrorDetail());

                    //1、更新到本地数据库
                    TokenEntity tokenEntity = GreenDao.getToken().queryTokenEntity();
                    // Stamping the current time keeps the next replays inside 60 seconds, so they
                    // do not call getRealToken again. Setting detail to "2" makes getEveryRequest
                    // drop them, so queued work stops once the session ends.
                    tokenEntity.setTimestamp(System.currentTimeMillis() / 1000);
                    GreenDao.getToken().insertOrReplaceEntity(tokenEntity);

                    BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    basicUserEntity.setDetail("2");
                    GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                    //2、提示用户信息变更
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            MToast.showAtCenter(JSManager.getAppContext(), "身份信息已变更，请重新登录！");
                        }
                    });

                    goToMain();
                }
            }

        }
    }

    /*重新请求原来的请求*/
    synchronized private JSONObject retryNewRequest(NetWorkQuery netWorkQuery) {
        ANResponse<JSONObject> anResponse;
        RequestBody requestBody = netWorkQuery.getRequestBody();
        int requestType = netWorkQuery.getRequestType();
        String url = netWorkQuery.getUrl();
        Log.d(TAG, "run: " + "requestBody" + requestBody.toString() + "url:" + url + "requestType:" + requestType + "method:" + netWorkQuery.getMethod() + "RequestType:" + netWorkQuery.getRequestType() + "ResponseType:" + netWorkQuery.getResponseAs());

        // Every request type except 2 switches the synchronous call's logging to BODY level; type
        // 2 keeps the current level.
        if (netWorkQuery.getRequestType() != 2) {
            CustomHeadInternalNetworking.enableLogging(HttpLoggingInterceptor.Level.BODY);
        }
        // Sends the query on the current thread. The result is returned whether or not the call
        // succeeded, and getRealRequest forwards it only when non-null.
        anResponse = CustomHeadSynchronousCall.execute(netWorkQuery);

        Log.d(TAG, "refreshTokenPro: " + anResponse.getResult());
        return anResponse.getResult();
    }


    /**
     * An error code of 0 means no HTTP status was received, so only the detail is logged. A
     * non-zero code also logs the server's body.
     */
    public static void logError(String TAG, ANError anError) {
        if (anError.getErrorCode() != 0) {
            // received ANError from server
            // error.getErrorCode() - the ANError code from server
            // error.getErrorBody() - the ANError body from server
            // error.getErrorDetail() - just a ANError detail
            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
        } else {
            // ANError.getErrorDetail() : connectionError, parseError, requestCancelledError
            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
        }
    }

    @Override
    public void getAsOkHttpResponseAndJSONObject(OkHttpResponseAndJSONObjectRequestListener okHttpResponseAndJSONObjectRequestListener) {
        super.getAsOkHttpResponseAndJSONObject(okHttpResponseAndJSONObjectRequestListener);


    }


    /**
     * Asynchronous refresh for callers that only need to know it finished. On success it stores
     * the token, reinitialises RxEasyHttp and calls onRefresh. Any error, whatever its body, shows
     * the expired-login toast and leaves through exit or login by isMainexsit, and onRefresh is
     * not called. Unlike the deprecated overload, it does not inspect the error body.
     */
    public static void refreshToken(refreshCallBack refreshCallBack) {

        postAccess("/auth/oauth/token")
                .addQueryParameter("grant_type", "refresh_token")
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .build().getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                RxEasyHttp.initParams();
                refreshCallBack.onRefresh();

            }

            @Override
            public void onError(ANError anError) {
                //回到登录页面
                MToast.showAtCenter(JSManager.getAppContext(), "登录已过期，请重新登录！");
                if (isMainexsit) {
                    CommonUtils.startExit();
                } else {
                    CommonUtils.startLogin();
                }

                Log.d(TAG, "onError: NetWorkQuery：刷新Token失效,请重新登录");
            }
        });
    }


    /**
     * Compares against ApiEndPoint.GetToken() as it stands when the error is handled, so an empty
     * stored token never yields NOACCESS. For example, status 401 with body {"code":1,"msg":T} and
     * stored token T gives NOACCESS. The same body with status 403, code 0, or a body Gson cannot
     * parse gives FAIL.
     */
    public static Status checkToken(ANError anError) {
        /**
         * 服务端返回401，且errorBody中code为1、msg与当前Token相同时，表示权限已变更
         */
        if ((anError.getErrorCode() == 401) && !TextUtils.isEmpty(anError.getErrorBody())) {
            ResultBean tResultBean;
            try {
                tResultBean = new Gson().fromJson(anError.getErrorBody(), ResultBean.class);
            } catch (JsonParseException e) {
                return Status.FAIL;
            }
            if (tResultBean.getCode() == 1 && !TextUtils.isEmpty(ApiEndPoint.GetToken()) && !TextUtils.isEmpty(tResultBean.getMsg()) && tResultBean.getMsg().equals(ApiEndPoint.GetToken())) {
                return Status.NOACCESS;
            }
        }
        return Status.FAIL;


    }

    /**
     * Checks the JSON envelope in order. A missing code or code "0" is SUCCESS. With no stored
     * token, any code is SUCCESS. A msg equal to the stored token is NOACCESS. Anything else,
     * including a JSONException, is FAIL.
     */
    @Deprecated
    public static Status checkToken(JSONObject msg) {


        try {
            if (msg.isNull("code")) {
                return Status.SUCCESS;
            } else if (msg.getString("code").equals("0")) {
                return Status.SUCCESS;
            } else if (MUtils.isObjectEmpty(ApiEndPoint.GetToken())) {//不需要TOKEN
                return Status.SUCCESS;
            } else if (ApiEndPoint.GetToken().equals(GetMsg(msg))) {
                return Status.NOACCESS;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Status.FAIL;

    }


    /**
     * Token-blind check. org.json getString turns a numeric code into text, so both {"code":0} and
     * {"code":"0"} give SUCCESS, as does a body with no code. Every other code gives FAIL.
     */
    public static Status checkCode(JSONObject msg) {


        try {
            if (msg.isNull("code")) {
                return Status.SUCCESS;
            } else if (msg.getString("code").equals("0")) {
                return Status.SUCCESS;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Status.FAIL;

    }


    /**
     * Applies the same order as the deprecated checkToken(JSONObject), so a response only becomes
     * NOACCESS when its msg equals the stored token.
     */
    public static Status checkTokenAndCode(JSONObject msg) {


        try {
            if (msg.isNull("code")) {
                return Status.SUCCESS;
            } else if (msg.getString("code").equals("0")) {
                return Status.SUCCESS;
            } else if (MUtils.isObjectEmpty(ApiEndPoint.GetToken())) {//不需要TOKEN
                return Status.SUCCESS;
            } else if (ApiEndPoint.GetToken().equals(GetMsg(msg))) {
                return Status.NOACCESS;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Status.FAIL;

    }

    /**
     * Every factory prefixes InterfaceUrl.GATEWAY, turns off response caching and sets HIGH
     * priority. Here the bearer header comes from ApiEndPoint.GetToken() at call time, so a token
     * stored later does not change a builder already made.
     */
    public static CustomGetRequestBuilder get(String url) {
        mGetRequestBuilder = new CustomGetRequestBuilder(InterfaceUrl.GATEWAY + url)
                .addHeaders("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()))
                .setTag("GET")

                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mGetRequestBuilder;
    }

    /**
     * Same as get, but it sends no Authorization header and sets no tag.
     */
    public static CustomGetRequestBuilder getDefault(String url) {
        mGetRequestBuilder = new CustomGetRequestBuilder(InterfaceUrl.GATEWAY + url)

                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mGetRequestBuilder;
    }

    /**
     * POST counterpart of get, carrying the user's bearer header and the "POST" tag.
     */
    public static CustomPostRequestBuilder post(String url) {
        mPostRequestBuilder = new CustomPostRequestBuilder(InterfaceUrl.GATEWAY + url)
                .addHeaders("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()))
                .setTag("POST")
                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mPostRequestBuilder;
    }

    /**
     * POST without any Authorization header.
     */
    public static CustomPostRequestBuilder postdefault(String url) {
        mPostRequestBuilder = new CustomPostRequestBuilder(InterfaceUrl.GATEWAY + url)
                .setTag("POST")
                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mPostRequestBuilder;
    }

    /**
     * Sends the fixed ApiEndPoint.TokenHead instead of the user's token. Every token exchange in
     * this class, both refresh and mobile login, is built from here.
     */
    public static PostRequestBuilder<CustomPostRequestBuilder> postAccess(String url) {
        mPostRequestBuilder = new CustomPostRequestBuilder(InterfaceUrl.GATEWAY + url)
                .addHeaders("Authorization", ApiEndPoint.TokenHead)
                .setTag("POST")
                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mPostRequestBuilder;
    }

    /**
     * Multipart builder with the user's bearer header and the "upload" tag.
     */
    public static MultiPartBuilder<CustomMultiPartBuilder> upload(String url) {
        mMultiPartBuilder = (CustomMultiPartBuilder) new CustomMultiPartBuilder(InterfaceUrl.GATEWAY + url)
                .addHeaders("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()))
                .setTag("upload")
                .doNotCacheResponse()
                .setPriority(Priority.HIGH);
        return mMultiPartBuilder;
    }

    /**
     * A missing msg makes getString throw, so the stack trace is printed and an empty string is
     * returned.
     */
    public static String GetMsg(JSONObject response) {

        try {
            return response.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Gson returns null for a null or empty body, so a connection error with no body, or one that
     * is not JSON, gets the fixed fallback text.
     */
    public static String GetMsg(ANError anError) {
        Gson gson = new Gson();
        ResultBean resultBean;
        try {
            resultBean = gson.fromJson(anError.getErrorBody(), ResultBean.class);
        } catch (JsonParseException e) {
            return "网络错误";
        }
        if (resultBean == null) {
            return "网络错误";
        } else {
            // A body that parses but has no msg, such as {"code":1}, also gets the fallback text.
            if (TextUtils.isEmpty(resultBean.getMsg())) {
                return "网络错误";
            } else {
                return resultBean.getMsg();
            }
        }

    }


    /**
     * Returns an empty string for a missing or null code. isSuccess therefore treats such a
     * response as failure, whereas checkCode and GetCodeStatus count it as SUCCESS.
     */
    public static String GetCode(JSONObject response) {
        String code = "";

        try {
            if (!response.isNull("code")) code = response.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Only a code whose text is "0" succeeds; both numeric 0 and the string "0" qualify.
     */
    public static boolean isSuccess(JSONObject response) {
        String code = GetCode(response);
        if (code.equals("0")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same rule as checkCode: a missing code or "0" is SUCCESS, and anything else or a JSON error
     * is FAIL.
     */
    public static Status GetCodeStatus(JSONObject response) {

        try {
            if (response.isNull("code")) {
                return Status.SUCCESS;
            } else if (response.getString("code").equals("0")) {
                return Status.SUCCESS;
            } else {
                return Status.FAIL;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return Status.FAIL;
    }

    /**
     * Returns data as text. A nested object or array comes back as its JSON string, and a missing
     * or null data gives an empty string.
     */
    public static String GetData(JSONObject response) {
        String Data = "";

        try {
            if (!response.isNull("data")) Data = response.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Data;
    }

    /**
     * Result of the check helpers. Each constant carries a string code that fromStatusName maps
     * back to the constant.
     */
    public enum Status {
        SUCCESS("0"),
        NOACCESS("1"),
        FAIL("2"),
        FINISH("3");
        String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Linear search over values(). A code matching no constant, such as "4" or null, returns
         * null, so callers must handle that case.
         */
        public static Status fromStatusName(String statusName) {

            for (Status status : Status.values()) {
                if (status.getValue().equals(statusName)) {
                    return status;
                }
            }
            return null;


        }
    }

    /**
     * Joins msg and data with " : ". If either key is missing, getString throws and the whole
     * result is an empty string.
     */
    public static String GetMsgAndData(JSONObject response) {

        try {
            return response.getString("msg") + " : " + response.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Listener used by getCustomJSONObject, which calls only onResponse and onError, never
     * onStart.
     */
    public interface NetWorkQueryResponse {
        void onStart();

        void onResponse(JSONObject response);

        void onError(ANError anError);
    }


    /**
     * Each custom builder's build() returns a NetWorkQuery instead of a plain ANRequest, which is
     * what makes getCustomJSONObject reachable after build(), and stores it in the static
     * mInstance.
     */
    public static class CustomGetRequestBuilder extends GetRequestBuilder<CustomGetRequestBuilder> {


        private HashMap<String, List<String>> mHeadersMap = new HashMap<>();

        public CustomGetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public NetWorkQuery build() {
            buildCustom();
            return buildCustom();
        }

        private NetWorkQuery buildCustom() {
            mInstance = new NetWorkQuery(this);
            return mInstance;
        }

    }

    public static class CustomPostRequestBuilder extends PostRequestBuilder<CustomPostRequestBuilder> {


        public CustomPostRequestBuilder(String url) {
            super(url);

        }

        @Override
        public CustomPostRequestBuilder setTag(Object tag) {

            return super.setTag(tag);
        }

        @Override
        public NetWorkQuery build() {
            return buildCustom();
        }


        private NetWorkQuery buildCustom() {
            mInstance = new NetWorkQuery(this);
            return mInstance;
        }

    }

    public static class CustomMultiPartBuilder extends MultiPartBuilder<CustomMultiPartBuilder> {

        private HashMap<String, List<String>> mHeadersMap = new HashMap<>();

        public CustomMultiPartBuilder(String url) {
            super(url);
        }

        @Override
        public NetWorkQuery build() {
            return buildCustom();
        }

        private NetWorkQuery buildCustom() {
            mInstance = new NetWorkQuery(this);
            return mInstance;
        }

    }

    public interface GetUserInfoCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * Same info fetch as UndateInfo, but it does not store the shop id or open the main screen. It
     * reports through the callback, calling onFail before the toast for a non-zero code or a
     * network error. A NOACCESS 401 starts CheckTokenPro inside getCustomJSONObject, and then
     * neither callback method runs.
     */
    public static void getUserInfo(GetUserInfoCallBack getUserInfoCallBack) {
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(JSONObject response) {
                if (isSuccess(response)) {
                    UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                    BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    basicUserEntity.setIdentity(userInfoBean.getData().getUserDataBase().getIdentityStatus());
                    basicUserEntity.setDetail(userInfoBean.getData().getUserDataBase().getInformationStatus());
                    basicUserEntity.setNick_name(userInfoBean.getData().getUserDataBase().getRealName());
                    GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                    getUserInfoCallBack.onSuccess();
                } else {
                    getUserInfoCallBack.onFail();
                    MToast.showAtCenter(JSManager.getAppContext(), NetWorkQuery.GetMsg(response));
                }
            }

            @Override
            public void onError(ANError anError) {
                getUserInfoCallBack.onFail();
                MToast.showAtCenter(JSManager.getAppContext(), NetWorkQuery.GetMsg(anError));
            }
        });
    }

    /**
     * Notified only after a successful exchange in refreshToken(refreshCallBack); a failed refresh
     * never calls it.
     */
    public interface refreshCallBack {
        void onRefresh();
    }

}
