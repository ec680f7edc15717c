/*
 * Handles taps on push notifications delivered through the push SDK's popup activity.
 * onSysNoticeOpened turns the notification's extra map into a PushBean, reads its type and opens
 * the matching message screen. The type string is kept in mMessageId, and intent() hands both to
 * the opened screen. actionStart lets other code open this activity from any context.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.obdavia.jsmanager.bean.PushBean;
import com.obdavia.jsmanager.utils.MLog;

import java.util.Map;

public class PushPopupActivity extends AndroidPopupActivity {
    private PushBean mPushBean;
    private String mMessageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The base class calls this with the notification's title, summary and extras. Any exception
     * here, such as a null or non-numeric type making Integer.valueOf throw, is caught and logged,
     * so no screen opens.
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        try {
            MLog.d("JSPush 辅助弹窗 标题： ", title);
            MLog.d("JSPush 辅助弹窗 文本： ", summary);
            MLog.d("JSPush 辅助弹窗 extraMap： ", extMap);
            // Round-trips the map through JSON so Gson can fill PushBean's fields from the map's
            // entries.
            String extraMap_= new Gson().toJson(extMap);
            mPushBean = new Gson().fromJson(extraMap_,PushBean.class);
            mMessageId = mPushBean.getType();
            MLog.d("JSPush NoAction extraMap： ", mPushBean.getType());
            // For example, a type of "3" becomes 3 and opens MessagePersonnelRequisitionActivity;
            // a value outside 1 to 9 matches no case and opens nothing.
            switch (Integer.valueOf(mPushBean.getType())) {
                case 1:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageBusinessRecordActivity.class);
                    break;
                case 2:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageDivideIntoActivity.class);
                    break;
                case 3:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessagePersonnelRequisitionActivity.class);
                    break;
                case 4:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageExportFileActivity.class);
                    break;
                case 5:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageShopsInviteActivity.class);
                    break;
                case 6:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageVersionIntroducedActivity.class);
                    break;
                case 7:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageNoticeActivity.class);
                    break;
                case 8:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageShopsIdentificationActivity.class);
                    break;
                case 9:
                    intent(Integer.valueOf(mPushBean.getType()),PushPopupActivity.this,MessageShopAnnulmentActivity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.d("JSPush 跳转： ", "1111");
        }
    }

    /**
     * 用于其他Activity跳转到该Activity
     */
    public static void actionStart(Context context) {
        MLog.d("JSPush 辅助弹窗 actionStart： ", "用于其他Activity跳转到该Activity");
        Intent intent = new Intent(context, PushPopupActivity.class);
        // NEW_TASK is needed because context may be a non-activity context such as the application
        // or a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private void intent(int type,Context context,Class<?> cls){
        Intent intent = new Intent(context, cls);
        // The numeric type goes under the key "MainActivity", the simple class name; mMessageId
        // must already have been set by onSysNoticeOpened before this runs.
        intent.putExtra(MainActivity.class.getSimpleName(), type);
        // 消息id
        intent.putExtra("message_id", mMessageId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
