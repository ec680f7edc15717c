/*
 * Wraps the EasyHttp client for the app's gateway. init sets global timeouts, the retry policy,
 * the base URL and an Authorization header built from the stored token. InterfaceParams carries
 * one request's parameters into private request helpers, and each endpoint method picks one of
 * those helpers. Most helpers wrap the caller's CallBack in a MyCallBack that forwards start,
 * completion, error and success, and on a retry signal runs visitSignIn. visitSignIn requests a
 * fresh token, stores it through GreenDao, re-registers the common header and then reloads user
 * info in UndateInfo. Endpoints that use getShopId read the shop id from the locally stored user
 * on each call, so that record must exist first.
 */
package com.obdavia.jsmanager.http;

import android.app.Application;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.obdavia.jsmanager.JSManager;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.MyCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point: init, initParams and the Params factories are static, while
 * getMessageInfo(int, int, SimpleCallBack) is an instance method, so callers need a RxEasyHttp
 * object only for that one.
 */
public class RxEasyHttp {
    /**
     * Set by init and held as a static reference for the life of the process.
     */
    private static Application mApplication;

    /**
     * Must run before any request helper, because the base URL and common header are registered
     * here. Relative paths such as "/shop/api/v1/card/save" resolve against InterfaceUrl.GATEWAY.
     */
    public static void init(Application application) {
        mApplication = application;
        EasyHttp.init(application);
        HttpHeaders headers = new HttpHeaders();
        // The token is read once here. After a later login or refresh, initParams must run so that
        // requests relying only on the common header send the new value.
        headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
        // An empty HttpParams object, so no global parameters are added to requests.
        HttpParams params = new HttpParams();
        // Each timeout is 20*1000 = 20000 ms. Debug logging under the tag "RxEasyHttp" is switched
        // off by the false argument.
        EasyHttp.getInstance().debug("RxEasyHttp", false)
                .setReadTimeOut(20*1000)
                .setWriteTimeOut(20*1000)
                .setConnectTimeout(20*1000)
                .setRetryCount(1)//失败后自动重试1次
                .setRetryDelay(10000)//每次延时10000ms重试
                .setRetryIncreaseDelay(5000)//每次延时叠加5000ms
                .setBaseUrl(InterfaceUrl.GATEWAY)//设置全局URL
                .setCacheMode(CacheMode.NO_CACHE)
                .addCommonHeaders(headers)//设置全局公共头
                .addCommonParams(params);//设置全局公共参数
    }

    /**
     * 重新Header
     */
    public static void initParams() {
        // Rebuilds the header from whatever token is stored now. visitSignIn calls this right
        // after saving a refreshed token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
        EasyHttp.getInstance().addCommonHeaders(headers);//设置全局公共头
    }

    /**
     * The three Params overloads fill different fields of InterfaceParams, and each helper reads
     * only its own field. GET helpers and upLoadFile read httpParams, the JSON POST helpers read
     * hashParams, and requestPostJson reads json, so the overload must match the endpoint being
     * called.
     */
    public static InterfaceParams Params(HttpParams httpParams) {
        return new InterfaceParams(httpParams);
    }

    /**
     * Use this overload for endpoints that go through requestPostHash, requestPostHttp or
     * upLoadFileFormat.
     */
    public static InterfaceParams Params(Map hash) {
        return new InterfaceParams(hash);
    }

    /**
     * Use this overload for getSaveOrmodifyOrder, whose helper sends the string as the body
     * unchanged.
     */
    public static InterfaceParams Params(String json) {
        return new InterfaceParams(json);
    }


    /**
     * Posts a paging map to the message view endpoint and parses the reply into MessageInfoEntity
     * before handing it to the caller's SimpleCallBack. The caller only gets onSuccess or onError;
     * onStart and onCompleted are left empty here.
     */
    public void getMessageInfo(int messageType, int pageSize, SimpleCallBack<MessageInfoEntity> callBack) {
        // The body always asks for page 1 with 20 entries, e.g. messageType 2 becomes
        // {"messageType":2,"current":1,"size":20}.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("messageType", messageType);
        maps.put("current", 1);
        maps.put("size", 20);

        // Params(maps) fills hashParams, and InterfaceParams.getMessageInfo sends it as JSON
        // through requestPostHash.
        Params(maps).getMessageInfo(new MyCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Network and server errors reach the caller unchanged.
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                MessageInfoEntity messageInfo;
                // Gson throws on malformed JSON. That case is turned into an ApiException with
                // handleException, and the return keeps onSuccess from running.
                try {
                    messageInfo = gson.fromJson(response, MessageInfoEntity.class);
                } catch (Exception e) {
                    callBack.onError(ApiException.handleException(e));
                    return;
                }
                // onSuccess fires only when the reply parses and holds a non-empty records list.
                // A null body, missing data or an empty list ends with onError.
                if (MUtils.isObjectEmpty(messageInfo)
                        || MUtils.isObjectEmpty(messageInfo.getData())
                        || MUtils.isListEmpty(messageInfo.getData().getRecords())) {
                    // The empty case is wrapped the same way, so the caller sees one exception
                    // type for both parse and content failures.
                    callBack.onError(ApiException.handleException(new IllegalStateException("empty message data")));
                    return;
                }
                callBack.onSuccess(messageInfo);

            }
            // Each retry signal from the library also starts a token refresh through visitSignIn.
            @Override
            public void onRetry() {
                super.onRetry();
                visitSignIn();
            }
        });

    }


    /**
     * 刷新Token
     */
    private static void visitSignIn() {

        // Builds the refresh request in two forms. The map becomes the JSON body inside
        // requestPostSiIn, and the string becomes the query text appended by Token_Sms. Both hold
        // the same three values.
        HashMap<String, String> query = new HashMap<>();
        // Reads the phone number from the stored basic user, so a user record must already be
        // saved, and prefixes it with "SMS@".
        query.put("mobile", "SMS@" + GreenDao.getBasicUser().getPhone_Num());
        // The code value is the device id reported by the cloud push service, not a code typed by
        // the user.
        query.put("code", PushServiceFactory.getCloudPushService().getDeviceId());
        query.put("grant_type", "mobile");

        // Plain concatenation, e.g. phone <p> and device id <d> give
        // "mobile=SMS@<p>&code=<d>&grant_type=mobile". No encoding step is applied.
        String data = "mobile=" + "SMS@" + GreenDao.getBasicUser().getPhone_Num() + "&code=" + PushServiceFactory.getCloudPushService().getDeviceId() + "&grant_type=mobile";

        // Token_Sms goes through requestPostSiIn. That helper passes this CallBack straight to the
        // library without a MyCallBack wrapper, so a retry of the refresh itself does not start
        // another refresh.
        Params(query).Token_Sms(data, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Any failure of the refresh call sends the user back to the login screen.
                CommonUtils.startLogin();//重新登陆
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                // A reply with a non-null code field counts as a rejection. A reply without one,
                // which Gson leaves as null, is read as a token. For example
                // {"code":1,"msg":"..."} goes to login, while a bare token object is stored.
                if (baseBean.getCode() != null) {
                    CommonUtils.startLogin();
                    MToast.showAtCenter(JSManager.getAppContext(), "身份信息已变更，请重新登录！");
                } else {
                    // The same response string is parsed a second time, now as TokenEntity.
                    TokenEntity tokenEntity = gson.fromJson(response, TokenEntity.class);
                    // The timestamp is stored in seconds: 12345678 ms becomes 12345 s, because
                    // integer division drops the remainder.
                    tokenEntity.setTimestamp(System.currentTimeMillis() / 1000);
                    // insertOrReplaceEntity overwrites a stored token that has the same key rather
                    // than adding a duplicate.
                    GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                    //注册参数
                    initParams();

                    // This runs after the token is saved and initParams has run. UndateInfo's
                    // helper reads GetToken() when it builds its header, so the info request
                    // carries the new token.
                    UndateInfo();

                }
            }
        });

    }

    /**
     * Fetches the current user's info with the refreshed token and copies the identity, detail,
     * name and shop id onto the stored user. It then opens the main screen on code 0, or the login
     * screen for any other code.
     */
    private static void UndateInfo() {
        // An empty map makes hashParams empty, so requestPostHttp sends the body "{}".
        Params(new HashMap<>()).HkpSysUser_Info(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                CommonUtils.startLogin();//重新登陆
            }

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                // A code of 0 in the reply means success. Any other code takes the else branch and
                // sends the user to log in again.
                if (baseBean.getCode() == 0) {
                    UserInfoBean bean = gson.fromJson(s, UserInfoBean.class);
                    // Only four fields of the existing stored entity are changed. Fields such as
                    // the phone number are kept, because the entity is updated in place and
                    // written back.
                    BasicUserEntity userEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    userEntity.setIdentity(bean.getData().getUserDataBase().getIdentityStatus());
                    userEntity.setDetail(bean.getData().getUserDataBase().getInformationStatus());
                    userEntity.setNick_name(bean.getData().getUserDataBase().getRealName());
                    userEntity.setShopid(bean.getData().getShopId());
                    GreenDao.getBasicUser().insertOrReplaceEntity(userEntity);
                    MToast.showAtCenter(JSManager.getAppContext(), "您的权限已变更，请知晓！");
                    // The main screen is reopened after the toast, so screens built for the old
                    // permissions are left behind.
                    CommonUtils.startMain();
                }else {
                    // The login screen is opened before the toast, and the toast uses the
                    // application context, so it is still shown during the switch.
                    CommonUtils.startLogin();
                    MToast.showAtCenter(JSManager.getAppContext(), "身份信息已变更，请重新登录！");
                }
            }
        });

    }

    /**
     * Holds one request's parameters in the form chosen by the factory; the other fields stay
     * null. An instance is built per call through Params, and the endpoint method then sends it.
     */
    public static class InterfaceParams {

        /**
         * Query or form parameters for requestGet, requestGetHash, requestGetHttp,
         * requestPostHttp(baseUrl, url, ...) and upLoadFile.
         */
        HttpParams httpParams;
        /**
         * Map serialized to a JSON body by the POST helpers, or sent as form fields by
         * requestPostFormat and upLoadFileFormat.
         */
        HashMap<String, String> hashParams;
        HashMap<String, Object> hashObject;
        /**
         * Raw JSON text sent as the body by requestPostJson.
         */
        String json;

        private InterfaceParams(HttpParams params) {
            this.httpParams = params;
        }

        /**
         * A raw Map is accepted, so callers holding Map<String,String> or Map<String,Object> both
         * fit; it is copied into hashParams. Gson writes each value by its runtime type, so numbers
         * stay JSON numbers.
         */
        private InterfaceParams(Map params) {
            this.hashParams = new HashMap<>(params);
        }

        private InterfaceParams(String json) {
            this.json = json;
        }


        /**
         * Posts hashParams as JSON with an Authorization header built from the current token. The
         * caller's CallBack is used directly, so a retry here does not start visitSignIn. This is
         * the path HkpSysUser_Info uses inside the refresh flow.
         */
        private void requestPostHttp(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            PostRequest request = (PostRequest) EasyHttp.post(url).headers(headers).upJson(new Gson().toJson(hashParams));
            request.execute(callBack);
        }

        /**
         * Sends httpParams as a GET query. The common Authorization header is removed from this
         * request, and the local headers object is not attached to it.
         */
        private void requestGetHttp(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            GetRequest request = EasyHttp.get(url).removeHeader("Authorization").params(httpParams);
            request.execute(callBack);
        }

        //---------------通用请求方式---------------


        private void requestGet(String url, CallBack<String> callBack) {
            // GET with httpParams that relies on the common header from init or initParams, since
            // no per-request header is added.
            GetRequest request = EasyHttp.get(url).params(httpParams);
            // Each wrapper forwards the four callbacks one to one. The only added behaviour is a
            // token refresh on every library retry.
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        /**
         * Uses the fixed ApiEndPoint.TokenHead value instead of the user token, because this path
         * is used to get a new token when the stored one may no longer be accepted.
         */
        private void requestPostSiIn(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.TokenHead);
            PostRequest request = (PostRequest) EasyHttp.post(url).headers(headers).upJson(new Gson().toJson(hashParams));
            request.execute(callBack);
        }

        /**
         * Main JSON POST path. The header is built from the token stored at call time, so a token
         * saved by visitSignIn is used without waiting for initParams.
         */
        private void requestPostHash(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            try {
                // Expects an instance built with Params(Map), since only that factory fills
                // hashParams.
                PostRequest request = (PostRequest) EasyHttp.post(url).headers(headers).upJson(new Gson().toJson(hashParams));
                request.execute(new MyCallBack<String>() {
                    @Override
                    public void onStart() {
                        callBack.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onSuccess(String json) {
                        callBack.onSuccess(json);
                    }

                    @Override
                    public void onRetry() {
                        super.onRetry();
                        visitSignIn();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Sends hashParams as form fields, with the same per-request Authorization header and
         * retry wrapper as requestPostHash.
         */
        private void requestPostFormat(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            try {
                PostRequest request=(PostRequest) EasyHttp.post(url+hashParams).headers(headers).params(hashParams);
                request.execute(new MyCallBack<String>() {
                    @Override
                    public void onStart() {
                        callBack.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onSuccess(String json) {
                        callBack.onSuccess(json);
                    }

                    @Override
                    public void onRetry() {
                        super.onRetry();
                        visitSignIn();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //以json字符串作为请求体的请求方式
        private void requestPostJson(String url, CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            //添加头信息
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            // The json field is sent as the body as given, with no Gson step, so it must already
            // be valid JSON text.
            PostRequest postRequest = (PostRequest) EasyHttp.post(url).headers(headers).upJson(json);
            postRequest.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }

            });
        }

        /**
         * Serializes the passed object rather than any InterfaceParams field. No per-request
         * header is added, so only the common header from init or initParams authorizes it.
         */
        private void requestBodyHash(String url, Object obj, CallBack<String> callBack) {
            PostRequest request = (PostRequest) EasyHttp.post(url).upJson(new Gson().toJson(obj));
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        private void requestGetHash(String url, CallBack<String> callBack) {
            // The endpoint methods append their own query text to the url, e.g. getShopId() plus
            // "&id=", while httpParams adds any further parameters.
            GetRequest request = EasyHttp.get(url).params(httpParams);
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        private void requestPostHttp(String baseUrl, String url, CallBack<String> callBack) {
            // Overrides the global base URL for this one request and uses the caller's CallBack
            // directly, with no refresh on retry.
            PostRequest request = (PostRequest) EasyHttp.post(url).baseUrl(baseUrl).params(httpParams);
            request.execute(callBack);
        }

        private void upLoadFile(String url, File file, UIProgressResponseCallBack progressResponseCallBack, CallBack<String> callBack) {

            // Builds a multipart request whose "file" part carries the file under its own name and
            // reports progress through the UI callback. httpParams are added as extra fields after
            // it.
            PostRequest request = (PostRequest) EasyHttp.post(url)
                    .params("file", file, file.getName(), progressResponseCallBack).params(httpParams);
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        private void upLoadFileFormat(String url, File file, UIProgressResponseCallBack progressResponseCallBack, CallBack<String> callBack) {

            // Same multipart upload, but the extra fields come from hashParams, so this needs
            // Params(Map).
            PostRequest request = (PostRequest) EasyHttp.post(url)
                    .params("file", file, file.getName(), progressResponseCallBack).params(hashParams);
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        //----------------------------请求接口----------------------------


        //我的邀请码
        public void MyInvitation(CallBack<String> callBack) {
            // GET with no shop id in the path. Any query values must come from httpParams.
            requestGetHash("/reward/api/v1/divide/shareList", callBack);
        }

        /**
         * 技能列表
         */
        public void ServiceCategory_Get(CallBack<String> callBack) {
            // getShopId() supplies the query start, e.g. shop 7 gives
            // "/shop/api/v1/serviceCategory/getList?shopId=7".
            requestPostHash("/shop/api/v1/serviceCategory/getList" + getShopId(), callBack);
        }

        /**
         * 删除技能列表
         */
        public void ServiceCategory_Delete(Long id, CallBack<String> callBack) {
            // The id follows the shop id with "&", e.g. shop 7 and id 3 give
            // "...serviceCategory/delete?shopId=7&id=3".
            requestGetHash("/shop/api/v1/serviceCategory/delete" + getShopId() + "&id=" + id, callBack);
        }


        /**
         * 修改分类名称and排序
         */
        public void ServiceCategory_Put(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/serviceCategory/update", callBack);
        }

        /**
         * 添加分类
         */
        public void ServiceCategory_Save(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/serviceCategory/save", callBack);
        }


        //公共文件上传
        public void Up_Photo(File file, UIProgressResponseCallBack progressResponseCallBack, CallBack<String> callBack) {
            // The file name is put into the query as it is and is also used as the multipart part
            // name.
            upLoadFile("/admin/api/v1/util/upLoadFile" + "?name=" + file.getName(), file, progressResponseCallBack, callBack);
        }

        //上传素材
        public void Upload_Material(File file, UIProgressResponseCallBack progressResponseCallBack, CallBack<String> callBack) {
            // Extra upload fields come from hashParams here, so build the instance with
            // Params(Map).
            upLoadFileFormat("/broadcast/file/uploadMaterial", file, progressResponseCallBack, callBack);
        }

        /**
         * 素材管理 删除图片
         */
        public void File_DeleteFile(String fileName, CallBack<String> callBack) {
            // fileName is appended straight to the path, so the caller supplies any separator it
            // needs.
            requestPostHash("/broadcast/file/deleteFile" + fileName, callBack);
        }

        /**
         * 轮播图 保存
         */
        public void Carousel_Save(CallBack<String> callBack) {
            requestPostHash("/broadcast/api/v1/carousel/save", callBack);
        }

        //轮播图  编辑  审核
        public void Carousel_Audit(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.Carousel_Audit, callBack);
        }

        /**
         * 服务管理  列表
         */
        public void Fservice_FindList(CallBack<String> callBack) {
            // Shop-scoped GET; the shop id is read from the stored user on each call.
            requestGetHash("/shop/api/v1/fservice/getList" + getShopId(), callBack);
        }

        public void Fservice_Delete(String id, CallBack<String> callBack) {
            requestGetHash("/shop/api/v1/fservice/delete" + getShopId() + "&id=" + id, callBack);
        }

        public void Fservice_Find(String id, CallBack<String> callBack) {
            requestGetHash("/shop/api/v1/fservice/getById" + getShopId() + "&id=" + id, callBack);
        }


        //获取列表
        public void Shop_Page(String json, CallBack<String> callBack) {
            // The json argument is appended to the path as query text, while the body still comes
            // from hashParams.
            requestPostHash("/shop/api/v1/shop/page" + json, callBack);
        }

        /**
         * 服务管理新增
         */
        public void Fservice_Save(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/fservice/save", callBack);
        }

        /**
         * 服务管理修改
         */
        public void Fservice_Update(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/fservice/update", callBack);
        }

        /**
         * 项目卡新增
         */
        public void Card_Save(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/card/save", callBack);
        }

        /**
         * 项目卡列表表
         */
        public void Card_GetList(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/card/getList", callBack);
        }

        /**
         * 项目卡获取详细
         */
        public void Card_Getdetails(String id, CallBack<String> callBack) {
            requestGetHash("/shop/api/v1/card/getDetails" + getShopId() + "&id=" + id, callBack);
        }

        /**
         * 获取核销数据
         */
        public void Order_GetPageByEntity(int page, int size, CallBack<String> callBack) {
            // Paging goes in the query, e.g. page 2 and size 10 give
            // "...getPageByEntity?current=2&size=10", and the filter goes in the JSON body.
            requestPostHash("/shop/api/v1/order/getPageByEntity" + "?current=" + page + "&size=" + size, callBack);
        }

        /**
         * 获取获取核销订单部管员的订单信息
         */
        public void Order_GetOrderByEntity(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/order/getOrderByEntity", callBack);
        }


        /**
         * 业绩统计
         */
        public void GetBusiness_Statistics_ByEntity(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/record/getBusinessStatisticsByEntity", callBack);
        }

        /**
         * 会员管理列表
         */
        public void Member_Listbyshop(int current, int size, CallBack<String> callBack) {
            // Same query paging as the order page: current 1 and size 20 give
            // "?current=1&size=20".
            requestPostHash("/shop/api/v1/member/listByShop" + "?current=" + current + "&size=" + size, callBack);
        }

        /**
         * 会员管理   新增
         */
        public void Member_Add(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/member/add", callBack);
        }

        /**
         * 会员管理  修改
         */
        public void Member_Update(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/member/update", callBack);
        }

        /**
         * 根据员工id或名称
         */
        public void Deduct_Queryachievementbyclerk(String query, CallBack<String> callBack) {
            // The caller passes the whole query after "?", e.g. "clerkId=5".
            requestGetHash("/shop/api/v1/deduct/queryAchievementByClerk?" + query, callBack);
        }

        /**
         * 提成列表
         */
        public void AchievementList_ByShop(String query, CallBack<String> callBack) {
            // The query is joined after the shop id with "&", e.g. "?shopId=7&month=3".
            requestGetHash("/shop/api/v1/deduct/achievementListByShop" + getShopId() + "&" + query, callBack);
        }

        /**
         * 我的业绩   获取当前员工提成列表
         */
        public void GetOneselfDeduct_ByEntity(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/deduct/getOneselfDeductByEntity", callBack);
        }

        /**
         * 获取当前店铺员工列表
         */
        public void List_ByShop(CallBack<String> callBack) {
            requestGetHash("/admin/api/v1/hkpSysUser/listByShop", callBack);
        }

        /**
         * 获取单个利益分成人员
         */
        public void View_Clerk(Long id, CallBack<String> callBack) {
            requestGetHash("/admin/api/v1/hkpSysUser/viewClerk" + getShopId() + "&id=" + id, callBack);
        }

        /**
         * 全选修改利益分成人员
         */
        public void Update_Clerk(CallBack<String> callBack) {
            requestPostHash("/admin/api/v1/hkpSysUser/updateClerk", callBack);
        }

        /**
         * 员工保存
         */
        public void HkpSysUser_Save(CallBack<String> callBack) {
            requestPostHash("admin/api/v1/hkpSysUser/save", callBack);
        }

        /**
         * 员工岗位列表
         */
        public void HkpSysPosition_GetListByShop(long shopId, CallBack<String> callBack) {
            // The shop id is passed in explicitly here instead of being read through getShopId().
            requestGetHash("admin/api/v1/hkpSysPosition/getListByShop?shopId=" + shopId, callBack);
        }

        /**
         * 获取当日业绩
         */
        public void GetToday_BusinessByEntity(long shopId, CallBack<String> callBack) {
            requestGetHash("/shop/api/v1/record/getTodayBusinessByEntity?shopId=" + shopId, callBack);
        }

        /**
         * 岗位删除
         */
        public void HkpSysPosition_Delete(long id, CallBack<String> callBack) {
            requestGetHash("/admin/api/v1/hkpSysPosition/delete"+getShopId()+"&id=" + id, callBack);
        }

        /**
         * 岗位详情
         */
        public void GetPosition_Info(String query, CallBack<String> callBack) {
            requestGetHash("/admin/api/v1/hkpSysPosition/getPositionInfo?" + query, callBack);
        }

        /**
         * 岗位修改
         */
        public void HkpSysPosition_Update(CallBack<String> callBack) {
            requestPostHash("/admin/api/v1/hkpSysPosition/update", callBack);
        }

        /**
         * 岗位保存
         */
        public void HkpSysPosition_Save(CallBack<String> callBack) {
            requestPostHash("/admin/api/v1/hkpSysPosition/save", callBack);
        }

        /**
         * 项目卡修改
         */
        public void Card_Update(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/card/update", callBack);
        }

        /**
         * 项目卡列表表
         */
        public void Card_GetShopList(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/card/getShopList", callBack);
        }

        //获取字典数据
        public void GetMapBy_TypeList(Object params, CallBack<String> callBack) {
            // Serializes the given object as the body through requestBodyHash, independent of how
            // this instance was built.
            requestBodyHash("/admin/api/v1/hkpSysDict/getDictByTypes", params, callBack);
        }

        public void GetMapBy_TypeList( CallBack<String> callBack) {
            requestGet(" /admin/api/v1/hkpSysDict/getDictByType?type=sys_pay_type", callBack);
        }

        /**
         * 导出提成
         */
        public void Export_Excel(String query, CallBack<String> callBack) {
            requestGetHash("/shop/api/v1/deduct/exportExcel" + getShopId() + "&" + query, callBack);
        }

        /**
         * 查询未读消息数量
         */
        public void CountUnread_MsgMum(CallBack<String> callBack) {
            // The message type is fixed at 1 in the query.
            requestGet("/message/api/v1/push/countUnreadMsgMum?type=1", callBack);
        }


        /**
         * 会员搜索
         */
        public void getSearchMembers(int current, int size, CallBack<String> callBack) {
            // Sends the paging values both in the query string and as request headers, along with
            // the token. The search filter is the JSON body built from hashParams.
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            headers.put("current", String.valueOf(current));
            headers.put("size", "20");
            // The URL already starts with InterfaceUrl.GATEWAY, so it is absolute rather than
            // relative to the base URL.
            PostRequest request = (PostRequest) EasyHttp.post(InterfaceUrl.GATEWAY + "/shop/api/v1/memberShopStatistics/findListByNameOrTel" + "?current=" + current + "&size=" + size).headers(headers).upJson(new Gson().toJson(hashParams));
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }
        /**
         * The same member search with the page size fixed at 20 in both the query and the header.
         */
        public void getSearchMembers(int current,CallBack<String> callBack) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()));
            headers.put("current", String.valueOf(current));
            headers.put("size", "20");
            PostRequest request = (PostRequest) EasyHttp.post(InterfaceUrl.GATEWAY + "/shop/api/v1/memberShopStatistics/findListByNameOrTel" + "?current=" + current + "&size=" + 20).headers(headers).upJson(new Gson().toJson(hashParams));
            request.execute(new MyCallBack<String>() {
                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onCompleted() {
                    callBack.onCompleted();
                }

                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
                }

                @Override
                public void onRetry() {
                    super.onRetry();
                    visitSignIn();
                }
            });
        }

        /**
         * 会员详情
         */
        public void getMembersDetails(CallBack<String> callBack) {
            // These endpoints prefix InterfaceUrl.GATEWAY themselves, while the earlier ones pass
            // relative paths; both reach the same gateway.
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/member/getEntity", callBack);
        }

        //获取服务列表
        public void getServiceList(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/fservice/getList", callBack);
        }

        //获取会员卡及提成信息
        public void getCardTopUp(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/memberCard/getEntityAndRoyaltyById", callBack);
        }

        //获取员工列表
        public void getEmployeeList(CallBack<String> callBack) {
            requestGetHash(InterfaceUrl.GATEWAY + "/admin/api/v1/hkpSysUser/listByShop" + getShopId(), callBack);
        }

        //创建订单
        public void getSaveOrmodifyOrder(CallBack<String> callBack) {
            // Needs an instance built with Params(String); the order JSON is posted unchanged
            // through requestPostJson.
            requestPostJson(InterfaceUrl.GATEWAY + "/shop/api/v1/order/saveEntity", callBack);
        }

        //获取支付方式
        public void getPaymentType(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/admin/api/v1/hkpSysDict/ListByEntity", callBack);
        }

        //支付订单
        public void getPayOrder(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/order/payOrder", callBack);
        }

        //获取创建卡数据
        public void getCreateCardDetails(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/card/getCardDtoByCardId", callBack);
        }

        /**
         * 获取次卡相关信息
         */
        public void getTimeCard(CallBack<String> callBack){
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/memberCard/getMinorEntityAndServiceById",callBack);
        }

        /**
         * 获取时间卡核销订单
         */
        public void getVerifyOrde(CallBack<String> callBack){
            requestPostHash(InterfaceUrl.GATEWAY + "/shop/api/v1/memberCardService/getServiceAndRoyaltyByIds",callBack);
        }


        /**
         * 获取收信列表
         */
        public void getMessageList(CallBack<String> callBack) {

            requestPostHash(InterfaceUrl.GATEWAY + "/message/api/v1/push/queryListByUser", callBack);

        }

        /**
         * 获取消息详情
         */
        public void getMessageInfo(CallBack<String> callBack) {
            requestPostHash(InterfaceUrl.GATEWAY + "/message/api/v1/push/view", callBack);
        }

        /**
         * 通过id获取会员管理数据
         */
        public void getMember_InfoById(long id,CallBack<String> callBack) {
            // Shop id and member id in the query, e.g. "...getMemberInfoById?shopId=7&id=12".
            requestGetHash("/shop/api/v1/member/getMemberInfoById"+getShopId()+"&id="+id, callBack);
        }

        /**
         * 修改订单状态
         */
        public void Update_OrderStatus(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/order/updateOrderStatus", callBack);
        }

        /**
         * 删除员工
         */
        public void HkpSysUser_Delete(String id, CallBack<String> callBack) {
            requestGetHash("/admin/api/v1/hkpSysUser/delete"+getShopId()+"&id="+id, callBack);
        }
        /**
         * 删除项目卡
         */
        public void Get_Details(Long cardId, CallBack<String> callBack) {
            // The key here is cardId, not id, e.g. "...card/delete?shopId=7&cardId=9".
            requestGetHash("/shop/api/v1/card/delete"+getShopId()+"&cardId="+cardId, callBack);
        }

        /**
         * 查询会员卡详情
         */
        public void GetEntity_RoyaltyById(CallBack<String> callBack) {
            requestPostHash("/shop/api/v1/memberCard/getEntityAndRoyaltyById", callBack);
        }

        /**
         * 刷新token
         *
         */
        public void Token_Sms(String data,CallBack<String> callBack) {
            // data is the form text built in visitSignIn, added after "?". The map from the same
            // call is also posted as the JSON body.
            requestPostSiIn("/auth/mobile/token/sms"+"?"+data, callBack);
        }

        /**
         * Reads the stored user on each call and returns the query start, e.g. shop id 42 gives
         * "?shopId=42". Endpoints add further values with "&".
         */
        public String getShopId() {
            return "?shopId=" +     GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
        }
     /**
      * Same lookup as getShopId, but under the query key currentShopId, e.g. "?currentShopId=42".
      */
     public String getCurrentShopId() {
            return "?currentShopId=" +     GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
        }

        /**
         * 获取当前登录用户信息
         */
        public void HkpSysUser_Info(CallBack<String> callBack) {
            // Goes through requestPostHttp, so a failure here reaches UndateInfo's onError and the
            // login screen without starting another refresh.
            requestPostHttp("/admin/api/v1/hkpSysUser/info", callBack);
        }

        /**
         * 获取省市数据
         */
        public void Area_SimpleTree(CallBack<String> callBack) {
            // Sent through requestGetHttp, so the request goes out without an Authorization
            // header.
            requestGetHttp("/admin/api/v1/area/simpleTree", callBack);
        }
        /**
         * 获取会员订单
         */
        public void GetMember_Orders(int current, int size,CallBack<String> callBack) {
            // Paging in the query, as in Order_GetPageByEntity, but sent through requestPostHttp,
            // so no refresh runs on retry.
            requestPostHttp("/shop/api/v1/order/getMemberOrders"+"?current=" + current + "&size=" + size, callBack);
        }



        /**
         * 获取首页轮播图
         */
        public void Carousel_CarouselData(CallBack<String> callBack) {
            // Relies only on the common header, since requestGet adds no per-request Authorization
            // header.
            requestGet(InterfaceUrl.Carousel_CarouselData, callBack);
        }

        /**
         * 停用或启用
         */
        public void Stop_Carousel( CallBack<String> callBack) {
            // Uses a URL constant from InterfaceUrl, with any parameters taken from httpParams.
            requestGetHash(InterfaceUrl.Stop_Carousel, callBack);
        }
        public void version( CallBack<String> callBack) {
        }
    }
}
