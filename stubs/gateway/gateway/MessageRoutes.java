package gateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's paths for the message centre, message settings and pushes.
 * <p>
 * Table "messages": one row per message to one user, in the shape MessageInfoEntity's records
 * read: {id, phone, messageType (text "1".."10"), bussinessId, state, acceptStatus, title, body (the
 * type's own JSON as text), createDate, read}. Other routes add rows through {@link #send}; a
 * message counts as read once its page has been viewed.
 */
class MessageRoutes {

    /** The message types' names, by type (1..10), as the message centre lists them. */
    static final String[] TYPE_NAMES = {"", "业绩记录", "分成收益", "人员申请", "导出文件通知", "门店邀请",
            "版本介绍", "系统公告", "门店认证", "门店注销", "轮播记录"};

    private final Gateway gateway;
    private final Store store;

    MessageRoutes(Gateway gateway) {
        this.gateway = gateway;
        this.store = gateway.store;
    }

    void register() {
        // The message centre: per type the newest message and the unread count, newest type first.
        gateway.route("/message/api/v1/push/queryListByUser", call -> {
            Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
            for (Map<String, Object> message : newestFirst(call.user, null)) {
                String type = String.valueOf(message.get("messageType"));
                Map<String, Object> row = byType.get(type);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("messageType", Integer.parseInt(type));
                    row.put("messageTypeName", typeName(type));
                    row.put("title", message.get("title"));
                    row.put("unreadNum", 0);
                    row.put("createDate", message.get("createDate"));
                    byType.put(type, row);
                }
                if (!Boolean.TRUE.equals(message.get("read"))) {
                    row.put("unreadNum", (Integer) row.get("unreadNum") + 1);
                }
            }
            return Gateway.ok(new ArrayList<>(byType.values()));
        });
        gateway.route("/message/api/v1/push/countUnreadMsgMum", call -> {
            int unread = 0;
            for (Map<String, Object> message : newestFirst(call.user, null)) {
                unread += Boolean.TRUE.equals(message.get("read")) ? 0 : 1;
            }
            return Gateway.ok(unread);
        });
        // One type's messages: page 1 holds the newest, each page oldest first, as the screens
        // list them bottom-up. The messages served are read from then on.
        gateway.route("/message/api/v1/push/view", call -> {
            List<Map<String, Object>> all = newestFirst(call.user, call.param("messageType"));
            Map<String, Object> page = Gateway.page(all, call.intParam("current", 1), call.intParam("size", 10));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) page.get("records");
            Collections.reverse(records);
            for (Map<String, Object> message : records) {
                message.put("read", true);
            }
            return Gateway.ok(page);
        });
    }

    /** A user's messages, of one type or of all (type null), newest first. */
    private List<Map<String, Object>> newestFirst(String phone, String type) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : store.table("messages")) {
            if (phone.equals(message.get("phone")) && (type == null || type.equals(message.get("messageType")))) {
                messages.add(0, message);
            }
        }
        return messages;
    }

    private static String typeName(String type) {
        int index = Integer.parseInt(type);
        return index > 0 && index < TYPE_NAMES.length ? TYPE_NAMES[index] : "消息";
    }

    /** Adds a message for a user; body is the type's own JSON object, kept as text. */
    static Map<String, Object> send(Store store, String phone, int type, String title, Object body, Object bussinessId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", store.nextId());
        message.put("phone", phone);
        message.put("messageType", String.valueOf(type));
        message.put("bussinessId", bussinessId);
        message.put("state", null);
        message.put("acceptStatus", null);
        message.put("title", title);
        message.put("body", Gateway.GSON.toJson(body));
        message.put("createDate", WalletRoutes.time(System.currentTimeMillis()));
        message.put("read", false);
        store.table("messages").add(message);
        return message;
    }
}
