/*
 * Sets up the app's analytics, in-app feedback and cloud push services once per process, along
 * with three notification channels. getInstance stores the Application in a static field and then
 * builds the single instance. The constructor starts analytics, then feedback, then push, and each
 * of these steps reads that static Application, so it must be set first. Push setup creates the
 * channels, opens the push channel, sends push callbacks to PushMessageIntentService, binds the
 * stored phone number as the account, registers the service and then registers the vendor
 * channels. Static helpers count the notifications shown per channel and delete channels that show
 * none.
 */
package com.obdavia.jsmanager.method.Push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MLog;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class Push {
    private CloudPushService mPushService; // 阿里云推送

    private static Push mInstance; // 阿里云推送实例
    public static final String TAG = "JSPush";
    private String mPhoneNum; // 电话号码
    /**
     * Static so that both the constructor and the static channel methods can read it. It is
     * assigned only on the getInstance call that creates the instance.
     */
    private static Application mApplication;

    public CloudPushService getPushService() {
        return mPushService;
    }

    /**
     * Lazy singleton: the first call stores application and creates the instance, and later calls
     * ignore their argument and return that same object.
     */
    public static Push getInstance(Application application) {
        if (mInstance == null) {
            // Must run before new Push(), because the constructor and every init step it calls
            // read mApplication.
            mApplication = application;
            mInstance = new Push();
        }
        return mInstance;
    }

    /**
     * Runs the three setups in a fixed order and relies on mApplication already being set, which
     * getInstance ensures before constructing.
     */
    public Push(){
        initManService();
        initFeedbackService();

        initPushService();
    }

    private void initManService(){
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().turnOnDebug();
        // 设置应用版本
        manService.getMANAnalytics().setAppVersion("3.0");
        // 初始化SDK
        manService.getMANAnalytics().init(mApplication, mApplication.getBaseContext());
        // 关闭自动页面采集功能
        manService.getMANAnalytics().turnOffAutoPageTrack();
    }

    private void initFeedbackService(){
        /*
         *  异常错误回调
         */
        FeedbackAPI.addErrorCallback(new FeedbackErrorCallback() {
            @Override
            public void onError(Context context, String message, ErrorCode errorCode) {
                // Feedback errors are only logged and nothing is retried.
                MLog.d("ErrMsg is: " + message);
            }
        });

        /**
         *  退出反馈页面的回调接口
         */
        FeedbackAPI.addLeaveCallback(new Callable() {
            @Override
            public Object call() throws Exception {
                MLog.d("DemoApplication custom leave callback");
                return null;
            }
        });

        /**
         *  阿里反馈初始化
         */
        FeedbackAPI.init(mApplication);

        /*
         *  补充设置：用户反馈页的自定义信息
         */
        JSONObject extInfo = new JSONObject();
        // put only throws for a null key or a non-finite number, and neither can occur with these
        // fixed string pairs.
        try {
            extInfo.put("loginTime", "登录时间");
            extInfo.put("visitPath", "登陆，关于，反馈");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attached to the feedback page as custom info, holding whatever keys were added above.
        FeedbackAPI.setAppExtInfo(extInfo);

        // 设置反馈默认联系方式
        FeedbackAPI.setDefaultUserContactInfo("13800000000");
        // 设置反馈页面标题栏是否为半透明（true表示半透明，false表示非半透明）
        FeedbackAPI.setTranslucent(true);
        // 设置反馈标题栏返回按钮icon
        FeedbackAPI.setBackIcon(R.drawable.ali_feedback_common_back_btn_bg);
        // 设置反馈页面聊天文字显示大小
        FeedbackAPI.setHistoryTextSize(20);

        // 设置自定义标题栏高度
        FeedbackAPI.setTitleBarHeight(100);
    }

    // 阿里推送参数设置
    private void initPushService() {
        // The channels are created first, before the push service is initialized. Below API 26
        // each call returns at once, because channels do not exist there.
        createNotificationChannel();
        createNotificationMoneyChannel();
        createNotificationSettlementChannel();

        PushServiceFactory.init(mApplication);
        mPushService = PushServiceFactory.getCloudPushService();
        mPushService.setLogLevel(2);

        // 设置通知小图标
        mPushService.setNotificationSmallIcon(R.mipmap.ic_launcher_round);
        // 设置通知大图标
        mPushService.setNotificationLargeIcon(BitmapFactory.decodeResource(mApplication.getResources(), R.mipmap.ic_launcher_round));

        // 推送通道打开
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The outcome of opening the channel is only logged, and nothing later in this
                // method depends on it.
                MLog.d("打开推送通道 " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                MLog.d("打开推送通道 " + errorCode + "  " + errorMessage);
            }
        });
        // 注册消息
        mPushService.setPushIntentService(PushMessageIntentService.class);

        // Binds only when the stored user has a phone number. The entity is queried again for the
        // bind call, and the result is only logged.
        if (GreenDao.getBasicUser().queryBasicUserEntity().getPhone_num() != null){
            // 绑定信息数据
            mPushService.bindAccount(GreenDao.getBasicUser().queryBasicUserEntity().getPhone_num(), new CommonCallback() {

                @Override
                public void onSuccess(String s) {
                    MLog.d(TAG, "绑定的账号 " + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    MLog.d(TAG, "绑定的账号 " + s + "  " + s1);
                }
            });
        }

        // 注册AliyunPush
        mPushService.register(mApplication, new CommonCallback() {

            @Override
            public void onSuccess(String s) {
                MLog.d("初始化云推送服务 " + s);
                // The PushNotification singleton is obtained with the base context only after
                // registration succeeds; a failed registration leaves it untouched here.
                PushNotification.getInstance(mApplication.getBaseContext());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                MLog.d("初始化云推送服务失败 " + errorCode + "  " + errorMessage);
            }

        });

        // Vendor channel registrations follow the main register call. Each receives the
        // Application, and two of them also receive their own key pair.
        HuaWeiRegister.register(mApplication);

        /*小米推送*/
        /*appId 应用id  appKey 应用密匙*/
        String appId = "YOUR_MIPUSH_APP_ID";
        String appKey = "YOUR_MIPUSH_APP_KEY";
        MiPushRegister.register(mApplication, appId, appKey);

        /*oppo推送注册*/
        /*appKey 应用密匙  appSecret 推送密匙*/
        String appKey1 = "YOUR_OPPO_APP_KEY";
        String appSecret = "YOUR_OPPO_APP_SECRET";
        OppoRegister.register(mApplication, appKey1,appSecret);
    }

    /**
     * 创建通知渠道
     *
     */
    public static void createNotificationChannel() {
        // 在API>=26的时候创建默认通知渠道
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 获取系统通知管理器
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(
                Context.NOTIFICATION_SERVICE);
        CharSequence name = "默认通知";// 通道名称
        String description = "打开可收到系统通知";// 通道描述
        int importance = NotificationManager.IMPORTANCE_HIGH;// 通道重要性
        // Channel IDs "1", "2" and "3" keep the three channels apart. Creating a channel whose ID
        // already exists updates its name and description instead of adding a second one, so
        // repeating this on every start is harmless.
        String channelId = "1";// 通道 ID
        // 创建通知通道
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);// 是否显示通知指示灯
        mChannel.setSound(RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION), null);// 设置通知铃声

        mChannel.setLightColor(Color.RED);// 通知指示灯颜色
        mChannel.enableVibration(true);// 是否振动
        // Values are in milliseconds. The first is the wait before vibrating, and the rest
        // alternate on and off: 200 on, 300 off, 400 on, and so on.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});// 设置振动规则
        notificationManager.createNotificationChannel(mChannel);// 添加通知通道
    }

    /**
     * 创建分成通知渠道
     *
     */
    public static void createNotificationMoneyChannel() {
        // 在API>=26的时候创建通知渠道
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 获取系统通知管理器
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(
                Context.NOTIFICATION_SERVICE);
        CharSequence channelMoney = "分成通知";// 通道名称
        String channelDescription = "打开可收到分成通知";// 通道描述
        int channelImportance = NotificationManager.IMPORTANCE_HIGH;// 通道重要性
        String channelId = "2";// 通道 ID
        NotificationChannel mChannelMoney = new NotificationChannel(channelId, channelMoney, channelImportance);
        mChannelMoney.setDescription(channelDescription);
        mChannelMoney.enableLights(true);
        mChannelMoney.setLightColor(Color.RED);
        mChannelMoney.enableVibration(true);
        // 获取通知声音的Uri(资源文件)
        Uri uri = Uri.parse("android.resource://com.obdavia.jsmanager/" + R.raw.notification_sound_money);
        // 获取AudioAttributes
        AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        // Once a channel exists the system keeps its original sound, so changing this line has no
        // effect on devices that already created channel "2".
        mChannelMoney.setSound(uri, attributes);
        mChannelMoney.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});// 设置振动规则
        // 添加通知通道
        notificationManager.createNotificationChannel(mChannelMoney);
    }

    /**
     * 创建待结算语音通知渠道
     *
     */
    public static void createNotificationSettlementChannel() {
        // 在API>=26的时候创建通知渠道
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 获取系统通知管理器
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(
                Context.NOTIFICATION_SERVICE);
        CharSequence channelMoney = "待结算通知";// 通道名称
        String channelDescription = "打开可收到待结算通知";// 通道描述
        int channelImportance = NotificationManager.IMPORTANCE_HIGH;// 通道重要性
        // Channel "3" gets its own raw sound and is otherwise built exactly like channel "2".
        String channelId = "3";// 通道 ID
        NotificationChannel mChannelMoney = new NotificationChannel(channelId, channelMoney, channelImportance);
        mChannelMoney.setDescription(channelDescription);
        mChannelMoney.enableLights(true);
        mChannelMoney.setLightColor(Color.RED);
        mChannelMoney.enableVibration(true);
        // 获取通知声音的Uri(资源文件)
        Uri uri = Uri.parse("android.resource://com.obdavia.jsmanager/" + R.raw.notification_sound_settlement);
        // 获取AudioAttributes
        AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        mChannelMoney.setSound(uri, attributes);
        mChannelMoney.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});// 设置振动规则
        // 添加通知通道
        notificationManager.createNotificationChannel(mChannelMoney);
    }

    /**
     * 删除没有通知的渠道（渠道数不少于5个时）
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteNoNumberNotification(NotificationManager notificationManager, String channelId) {
        // Lists every channel this app has created.
        List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
        // With fewer than five channels nothing is deleted; for example, four channels return here
        // at once.
        if (channelList.isEmpty() || channelList.size() < 5) {
            return;
        }
        for (NotificationChannel channel : channelList) {
            //跳过空ID和要保留的渠道
            if (channel.getId() == null || channel.getId().equals(channelId)) {
                continue;
            }
            // The ID is non-empty here, so the count is 0 or more. Only 0 leads to deletion.
            int notificationNumbers = getNotificationNumbers(notificationManager, channel.getId());
            Log.i(TAG, "notificationNumbers: " + notificationNumbers + " channelId:" + channel.getId());
            //若某渠道下没有通知，则移除该渠道
            if (notificationNumbers == 0) {
                Log.i(TAG, "deleteNoNumberNotification: " + channel.getId());
                // Example: with six channels and channelId "1", a channel "4" showing nothing is
                // deleted, while "2" showing one notification stays.
                notificationManager.deleteNotificationChannel(channel.getId());
            }
        }
    }

    /**
     * 获取通知栏中某渠道的通知数量，参数无效时返回-1
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static int getNotificationNumbers(NotificationManager notificationManager, String notificationBarId) {
        // Returns -1 for a null manager or an empty or null ID, which keeps it distinct from a
        // real count of 0.
        if (notificationManager == null || TextUtils.isEmpty(notificationBarId)) {
            return -1;
        }
        int barNumber = 0;
        // Lists only this app's notifications that are currently shown, so counts never include
        // other apps.
        StatusBarNotification[] sbNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification sbn : sbNotifications) {
            Notification notification = sbn.getNotification();
            if (notification != null) {
                // Calling equals on the non-empty ID means notifications without a channel never
                // match. Example: notifications shown in "2", "2" and "3" give 2 for "2".
                if (notificationBarId.equals(notification.getChannelId())) {
                    barNumber++;
                }
            }

        }
        return barNumber;
    }
}
