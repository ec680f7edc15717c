/*
 * Receives push callbacks and only logs them. Titles, texts, extras and message fields go to MLog,
 * and nothing is launched, posted or stored.
 */
package com.obdavia.jsmanager.method.Push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.obdavia.jsmanager.utils.MLog;

import java.util.Map;

public class PushMessageReceiver extends MessageReceiver {
    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        MLog.d("JSPush通知 标题： ", s);
        MLog.d("JSPush通知 文本： ", s1);
        // Extras are logged entry by entry only when the map is non-null; a null map logs only the
        // title and text.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MLog.d("JSPush" +
                        "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        }
    }

    /**
     * This callback and the removed, in-app and no-action callbacks log their arguments without
     * acting on them.
     */
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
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
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Pass-through message fields are logged one per call, and the content is not parsed here.
        MLog.d("JSPush" +
                " Message AppId ", cPushMessage.getAppId());
        MLog.d("JSPush" +
                " Message MessageId ", cPushMessage.getMessageId());
        MLog.d("JSPush" +
                " Message Title ", cPushMessage.getTitle());
        MLog.d("JSPush" +
                " Message Content ", cPushMessage.getContent());
        MLog.d("JSPush" +
                " Message TraceInfo ", cPushMessage.getTraceInfo());
    }
}
