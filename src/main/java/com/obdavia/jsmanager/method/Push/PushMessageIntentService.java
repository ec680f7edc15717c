/*
 * Handles push callbacks and turns them into screen launches and event-bus posts. A shown
 * notification may trigger a user-info refresh and always posts a badge event. It restarts the
 * screen for its type only when that screen is already in front. A click with no preset action
 * starts the screen for the type read from the extras JSON, whatever is in front. A pass-through
 * message received while a token is stored may set a custom notification sound. parseType turns
 * type strings into numbers, and intent() builds each launch, taking its message_id extra from the
 * field that onNotification sets.
 */
package com.obdavia.jsmanager.method.Push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.MessageBusinessRecordActivity;
import com.obdavia.jsmanager.activity.MessageDivideIntoActivity;
import com.obdavia.jsmanager.activity.MessageExportFileActivity;
import com.obdavia.jsmanager.activity.MessageNoticeActivity;
import com.obdavia.jsmanager.activity.MessagePersonnelRequisitionActivity;
import com.obdavia.jsmanager.activity.MessageShopAnnulmentActivity;
import com.obdavia.jsmanager.activity.MessageShopsIdentificationActivity;
import com.obdavia.jsmanager.activity.MessageShopsInviteActivity;
import com.obdavia.jsmanager.activity.MessageVersionIntroducedActivity;
import com.obdavia.jsmanager.baseclass.TestActivityManager;
import com.obdavia.jsmanager.bean.BadgeBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.bean.PushBean;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.NetWorkQuery;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "PushMessageIntentServic";

    /**
     * Extras of the latest no-action click, parsed from JSON and used only inside that callback.
     */
    private PushBean mPushBean;

    /**
     * Raw "type" extra from the latest onNotification. intent() also reads it for message_id, so a
     * click launch carries whatever onNotification last stored, or null if it never ran on this
     * instance.
     */
    private String mMessageId;

    /**
     * Notification ID from the extras, used only for logging.
     */
    private String mALIYUN_notification_id_;

    @Override
    protected void onNotification(Context context, String title, String content, Map<String, String> extraMap) {
        MLog.d("JSPush" +
                " 通知 标题： ", title);
        MLog.d("JSPush" +
                " 通知 文本： ", content);
        // The raw Map.Entry type is why keys and values are cast back to String for the log.
        for (Map.Entry Entry : extraMap.entrySet()) {
            //获取map中key的值
            String key1 = (String) Entry.getKey();
            //获取map中value的值
            String value = (String) Entry.getValue();
            //打印
            MLog.d("key= "+key1 + " and value= "+value);
        }

        // Only the exact value "1" triggers a refresh; any other value or a missing key skips it.
        if (extraMap.containsKey("isRefresh") && extraMap.get("isRefresh").equals("1")){
            NetWorkQuery.getUserInfo(new NetWorkQuery.GetUserInfoCallBack() {
                @Override
                public void onSuccess() {

                    // Posted once user info has been fetched, before the identity check below.
                    EventBus.getDefault().post(new MsgTypeBean());

                    // After a refresh, a stored identity of "3" is rewritten locally to "2", and
                    // any other value is kept.
                    if (GreenDao.getBasicUser().getIdentity().equals("3")){
                        GreenDao.getBasicUser().setIdentity("2");
                        Log.d(TAG, "onSuccess: 拉取个人信息还是自由人，这是不对的，我先本地改为店员");
                    }
                }

                @Override
                public void onFail() {

                }
            });

        }
        // 收推送消息后使其小红点出现
        EventBus.getDefault().post(new BadgeBean());
        // Kept in the field so that intent() can add it as the message_id extra.
        mMessageId = extraMap.get("type");
        mALIYUN_notification_id_ = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
        Log.d(TAG, "onNotification: " + mALIYUN_notification_id_);


        // A screen is restarted only if that same screen is in front, so it reloads with the new
        // message; otherwise arrival starts nothing. Types 1 to 9 map to screens and any other
        // number is ignored. A missing or non-numeric "type" is ignored as well.
        switch (parseType(mMessageId)){
            case 1:
                // Example: type "1" while MessageBusinessRecordActivity is in front starts it
                // again with extras 1 and "1"; if any other screen is in front, nothing starts.
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageBusinessRecordActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageBusinessRecordActivity.class);
                break;
            case 2:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageDivideIntoActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageDivideIntoActivity.class);
                break;
            case 3:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessagePersonnelRequisitionActivity)
                    intent(Integer.valueOf(mMessageId), context, MessagePersonnelRequisitionActivity.class);
                break;
            case 4:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageExportFileActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageExportFileActivity.class);
                break;
            case 5:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageShopsInviteActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageShopsInviteActivity.class);
                break;
            case 6:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageVersionIntroducedActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageVersionIntroducedActivity.class);
                break;
            case 7:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageNoticeActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageNoticeActivity.class);
                break;
            case 8:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageShopsIdentificationActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageShopsIdentificationActivity.class);
                break;
            case 9:
                if (TestActivityManager.getInstance().getCurrentActivity() instanceof MessageShopAnnulmentActivity)
                    intent(Integer.valueOf(mMessageId), context, MessageShopAnnulmentActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        // This callback and the removed and in-app callbacks only log their arguments.
        MLog.d("JSPush" +
                " Opened 标题： ", s);
        MLog.d("JSPush" +
                " Opened 文本： ", s1);
        MLog.d("JSPush" +
                " Opened extraMap： ", s2);
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        MLog.d("JSPush" +
                " Removed ", s);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        MLog.d("JSPush" +
                " InApp 标题： ", s);
        MLog.d("JSPush" +
                " InApp 文本： ", s1);
        MLog.d("JSPush" +
                " InApp extraMap： ", map);
        MLog.d("JSPush" +
                " InApp openType： ", i);
        MLog.d("JSPush" +
                " InApp openUrl： ", s3);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        MLog.d("JSPush" +
                " NoAction 标题： ", s);
        MLog.d("JSPush" +
                " NoAction 文本： ", s1);
        MLog.d("JSPush" +
                " NoAction extraMap： ", s2);

        // s2 is the extras JSON, and its type picks the screen from the same 1 to 9 table as
        // onNotification. Here the screen is started whatever is in front. A null or non-numeric
        // type is ignored.
        mPushBean = new Gson().fromJson(s2, PushBean.class);
        // Gson returns null for a null or empty string, so a click without extras stops here.
        if (mPushBean == null) {
            return;
        }
        MLog.d("JSPush" +
                " NoAction extraMap： ", mPushBean.getType());

        // Example: a parsed type of "5" gives 5 and starts MessageShopsInviteActivity, while "10"
        // falls through to default and starts nothing.
        switch (parseType(mPushBean.getType())){
            case 1:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageBusinessRecordActivity.class);
                break;
            case 2:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageDivideIntoActivity.class);
                break;
            case 3:
                intent(Integer.valueOf(mPushBean.getType()), context, MessagePersonnelRequisitionActivity.class);
                break;
            case 4:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageExportFileActivity.class);
                break;
            case 5:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageShopsInviteActivity.class);
                break;
            case 6:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageVersionIntroducedActivity.class);
                break;
            case 7:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageNoticeActivity.class);
                break;
            case 8:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageShopsIdentificationActivity.class);
                break;
            case 9:
                intent(Integer.valueOf(mPushBean.getType()), context, MessageShopAnnulmentActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        MLog.d("JSPush Message AppId ", cPushMessage.getAppId());
        MLog.d("JSPush Message MessageId ", cPushMessage.getMessageId());
        MLog.d("JSPush Message Title ", cPushMessage.getTitle());
        MLog.d("JSPush Message Content ", cPushMessage.getContent());
        MLog.d("JSPush Message TraceInfo ", cPushMessage.getTraceInfo());
        //透传消息
        MsgTypeBean msgTypeBean;
        try {
            // Malformed content leaves msgTypeBean null, so the sound step below is skipped.
            msgTypeBean = new Gson().fromJson(cPushMessage.getContent(), MsgTypeBean.class);
        } catch (JsonSyntaxException e) {
            msgTypeBean = null;
        }
        //判断是否退出
        if (GreenDao.getToken().queryTokenEntity() == null) {
            // Without a stored token the message is otherwise ignored, even when it parsed.
            return;
        }
        //消息类型为2时设置自定义通知声音
        if (msgTypeBean != null && parseType(msgTypeBean.getMsgType()) == 2) {

            // getIdentifier returns 0 when no raw resource by that name exists, and the next check
            // relies on that.
            int isNotificationSoundBusiness = context.getResources().getIdentifier("notification_sound_business",
                    "raw", context.getPackageName());

            if (isNotificationSoundBusiness != 0) {
                String PackName = getPackageName();
                // Uses the same android.resource form as the channel sounds, with the resource ID
                // as the path.
                String soundFilePath = "android.resource://" + PackName + "/" + isNotificationSoundBusiness;
                // Sets the sound path on the push service instance, not on any single
                // notification.
                PushServiceFactory.getCloudPushService().setNotificationSoundFilePath(soundFilePath);//通知声音
            }

        }
    }

    /**
     * parseInt throws NumberFormatException for null as well as for non-numeric text. So "7" gives
     * 7, while null, "" or "abc" give -1, which every switch here sends to default.
     */
    private int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The parameter mMessageId hides the field. The int goes under the key "MainActivity" (the
     * simple class name), while message_id takes the field's string. After onNotification with
     * type "4", the extras hold 4 and "4".
     */
    private void intent(int mMessageId, Context context, Class<?> messageActivity){
        //创建intent
        Intent intent = new Intent(context, messageActivity);

        //设置跳转参数：消息类型
        intent.putExtra(MainActivity.class.getSimpleName(), mMessageId);
        intent.putExtra("message_id", this.mMessageId);
        //从非Activity上下文启动需要NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //打开activity
        context.startActivity(intent);
    }
}
