/*
 * Configures how the cloud push SDK shows notifications for the app. The constructor gets the
 * CloudPushService, the app's resources and its package name, then applies a default custom layout
 * style straight away. Raw and drawable resources are looked up by file name. When a name
 * resolves, its id, bitmap or android.resource URI is handed to the push service; otherwise a
 * default name is tried. createNotificationChannel is a separate step that registers a
 * high-importance system channel on Android 8.0 and later, and does not touch the push service.
 */
package com.obdavia.jsmanager.method.Push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.AdvancedCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.obdavia.jsmanager.R;

public class PushNotification {

    private final Context mContext; // 上下文
    private CloudPushService mPushService; // 消息推送 Server
    private Resources mResources;// 资源文件摘要
    private String mPackageName; // 项目包名

    private final String RES_PATH = "android.resource://"; // 资源路径前
    private final String SOUND_TYPE = "raw"; // 声音资源 id 类型
    private final String DRAWABLE_TYPE = "drawable"; // 图片资源 id 类型
    /**
     * Key under which setDefaultNotification registers the custom style with
     * CustomNotificationBuilder; the channel id below is turned into the string "1" in
     * createNotificationChannel.
     */
    public final int Notification_ID = 100; // 通知id
    public final int Notification_Default_ID = 1; // 通知channel id
    private final String Notification_Sound_Default = "notification_sound_default"; // 默认消息声音资源文件名
    private final String Notification_Sound_Business = "notification_sound_business"; // 通知的提示声音
    private final String Notification_Image_Default = ""; // 默认图片资源文件名
    private final String Notification_Image_Business = ""; // 通知的大图标资源
    private final String Notification_Ico_Default = ""; // 默认图标资源文件名
    private final String Notification_Ico_Business = ""; // 通知的小图标资源

    /**
     * Created lazily by getInstance and kept for the life of the process, together with the
     * context passed on the first call.
     */
    private static PushNotification mInstance;

    /**
     * mPackageName and mResources must be assigned before setDefaultNotification runs, because the
     * icon helpers it calls use both in getIdentifier.
     */
    public PushNotification(Context mContext) {
        this.mContext = mContext;
        mPushService = PushServiceFactory.getCloudPushService();
        mPackageName = mContext.getPackageName();
        mResources = mContext.getResources();
        this.setDefaultNotification();
    }


    /**
     * Once an instance exists, the context passed on later calls is ignored.
     */
    public static PushNotification getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new PushNotification(mContext);
        }
        return mInstance;
    }

    /**
     * 设置默认的通知样式
     */
    public void setDefaultNotification() {
        // The three view ids tell the SDK which views of R.layout.push_notification receive the
        // icon, the title and the text.
        final AdvancedCustomPushNotification notification =
                new AdvancedCustomPushNotification(R.layout.push_notification, R.id.m_icon, R.id.m_title, R.id.m_text);
        // 是否使用系统默认的声音、震动、闪烁。设置为 true，存储的声音配置、震动配置、灯光配置不生效，展示效果根据系统行为展示
        notification.setServerOptionFirst(true);
        // 是否在应用处于前台时通知也展示。设置为 false，应用处于前台时不构建通知
        notification.setBuildWhenAppInForeground(false);
        // 提醒类型。０全部提醒；１无声音提醒；２无震动提醒；３无声音和震动提醒
        notification.setRemindType(2);
        // 设置状态栏图标
        notification.setStatusBarDrawable(R.mipmap.ic_launcher_round);

        // These calls set the large and small icons on the push service itself, not on the
        // notification object built above.
        this.setNotificationImage(Notification_Image_Default);
        this.setStatusBarIcon(Notification_Ico_Default);
        /// 创建自定义的通知样式
        CustomNotificationBuilder.getInstance().setCustomNotification(Notification_ID, notification);
    }

    /** 参数是资源文件的名字,用于获取资源文件id. */
    private void setNotificationSound(String soundFileName) {
        // getIdentifier returns 0 when the package has no resource of that name and type, so 0 is
        // the not-found value tested below.
        int id = mResources.getIdentifier(soundFileName, SOUND_TYPE, mPackageName); // 获取资源文件id
        if (id != 0) {
            String uriPath = RES_PATH + mContext.getPackageName() + "/" + id;
            mPushService.setNotificationSoundFilePath(uriPath);
        } else {
            // Falls back to the default sound name; if that is also missing, the push service's
            // sound path is left as it was.
            id = mResources.getIdentifier(Notification_Sound_Default, SOUND_TYPE, mPackageName);
            if (id != 0) {
                String uriPath = RES_PATH + mContext.getPackageName() + "/" + id;
                mPushService.setNotificationSoundFilePath(uriPath);
            }
        }
    }

    /** 通知栏的大图标. */
    private void setNotificationImage(String imageFileName) {
        int id = mResources.getIdentifier(imageFileName, DRAWABLE_TYPE, mPackageName); // 获取资源文件id
        if (id != 0) {
            // The resource must be a bitmap image, because the drawable is cast to BitmapDrawable
            // to obtain the Bitmap the push service takes.
            Drawable drawable = mResources.getDrawable(id);
            if (drawable != null) {
                Bitmap iconBitmap = ((BitmapDrawable) drawable).getBitmap();
                mPushService.setNotificationLargeIcon(iconBitmap);
            }
        } else {
            id = mResources.getIdentifier(Notification_Image_Default, DRAWABLE_TYPE, mPackageName);
            if (id != 0) {
                Drawable drawable = mResources.getDrawable(id);
                if (drawable != null) {
                    Bitmap iconBitmap = ((BitmapDrawable) drawable).getBitmap();
                    mPushService.setNotificationLargeIcon(iconBitmap);
                }
            }
        }
    }

    /** 状态栏显示的小图标. */
    private void setStatusBarIcon(String imageFileName) {
        int id = mResources.getIdentifier(imageFileName, DRAWABLE_TYPE, mPackageName); // 获取资源文件id
        if (id != 0) {
            // The small icon is passed as a resource id, whereas the large icon above is passed as
            // a decoded Bitmap.
            mPushService.setNotificationSmallIcon(id);
        } else {
            id = mResources.getIdentifier(Notification_Ico_Default, DRAWABLE_TYPE, mPackageName);
            if (id != 0) {
                mPushService.setNotificationSmallIcon(id);
            }
        }
    }

    /**
     * 8.0以上需要创建通知channel，在channel中设置通知提示音、是否震动、是否闪光等
     */
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String id = Notification_Default_ID + "";
            String name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Configure the notification channel.
            channel.enableLights(true);
            // From 8.0 on, sound, lights and vibration belong to the channel. Creating the channel
            // again with the same id does not change these settings once the system has it.
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // wait: 100 off, 200 on, 300 off, 400 on, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }


}
