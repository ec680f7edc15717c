/*
 * Registers gateway routes for the caller's profile, WeChat binding, the two-step phone-number
 * change, deleting one's own account and the shareable goods list, all reading and writing maps in
 * the shared Store. A profile update copies only the parameters that are present, turns a
 * millisecond birthday into date-time text, and accepts a province and city only when both ids are
 * found by a level-by-level walk of AuthRoutes' area tree. The changeMobile route checks the code
 * sent to the new, unregistered number, then moves the user map, its tokens and the matching shops
 * and staff rows to that number. Deletion uses up an SMS code, adds a row to accountDeletions, and
 * drops the user and every token naming its phone. Goods are paged from the goods table, with the
 * start index clamped between zero and the list size.
 */
package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's paths for personal profile, phone change, account deletion, goods, complaints:
 * the personal info and its edits, WeChat binding, the two SMS steps of a number change, deleting
 * one's account, and the shareable goods (table "goods", rows {id, name, desc, picFilePath,
 * maxRewardAmount}). Deleted accounts are kept in table "accountDeletions".
 */
class ProfileRoutes {

    private final Gateway gateway;
    private final Store store;

    ProfileRoutes(Gateway gateway) {
        this.gateway = gateway;
        this.store = gateway.store;
    }

    void register() {
        gateway.route("/admin/api/v1/hkpSysUser/getPersonalInfo", call -> Gateway.ok(personalInfo(call.user)));
        gateway.route("/admin/api/v1/hkpSysUser/updatePersonalInfo", call -> {
            Map<String, Object> user = store.user(call.user);
            for (String key : new String[]{"realName", "gender", "pursueDate"}) {
                if (call.param(key) != null) {
                    user.put(key, call.param(key));
                }
            }
            if (call.param("headUrl") != null) {
                user.put("headImgUrl", call.param("headUrl"));
            }
            if (call.param("birthday") != null) {
                // Epoch milliseconds, kept as the date-time text that the profile shows.
                user.put("birthday", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.parseLong(call.param("birthday")))));
            }
            if (call.param("provinceId") != null && call.param("cityId") != null) {
                String province = areaName(Long.parseLong(call.param("provinceId")));
                String city = areaName(Long.parseLong(call.param("cityId")));
                if (province == null || city == null) {
                    return Gateway.fail("地区不存在");
                }
                user.put("provinceId", Long.parseLong(call.param("provinceId")));
                user.put("provinceName", province);
                user.put("cityId", Long.parseLong(call.param("cityId")));
                user.put("cityName", city);
            }
            return Gateway.ok(true);
        });
        // WeChat as AuthRoutes keeps it: the user's "wxOpenId", the openId that a code stands for.
        gateway.route("/admin/api/v1/social/bindwechat", call -> {
            String openId = AuthRoutes.wechatUserOf(call.param("code", ""));
            if (openId.isEmpty()) {
                return Gateway.fail("授权失败");
            }
            for (Map<String, Object> other : store.users.values()) {
                if (openId.equals(other.get("wxOpenId"))) {
                    return Gateway.fail("该微信已绑定其他账号");
                }
            }
            store.user(call.user).put("wxOpenId", openId);
            return Gateway.ok(true);
        });
        gateway.route("/admin/api/v1/social/unBindWechat", call -> {
            if (store.user(call.user).remove("wxOpenId") == null) {
                return Gateway.fail("未绑定微信");
            }
            return Gateway.ok(true);
        });

        // Number change, step one: a code to the current number; its check answers a check code.
        gateway.route("/admin/api/v1/hkpSysUser/sendCodeByOldMobile", call -> {
            store.sendSms(call.user);
            return Gateway.ok(true);
        });
        gateway.route("/admin/api/v1/hkpSysUser/checkOldMobileCode", call -> {
            // The screen reads only the data of an answer, so a wrong code is an HTTP error.
            if (!store.useSms(call.user, call.param("code"))) {
                return Gateway.error(400, "验证码错误");
            }
            return Gateway.ok("chk-" + store.nextId());
        });
        // Step two: a code to the new number, then the change.
        gateway.route("/admin/api/v1/mobile/sendChangeMobile", call -> {
            String mobile = call.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return Gateway.fail("手机号格式不正确");
            }
            if (store.users.containsKey(mobile)) {
                return Gateway.fail("该手机号已注册");
            }
            store.sendSms(mobile);
            return Gateway.ok(true);
        });
        gateway.route("/admin/api/v1/mobile/changeMobile", call -> {
            String mobile = call.param("mobile", "");
            if (store.users.containsKey(mobile)) {
                return Gateway.fail("该手机号已注册");
            }
            if (!store.useSms(mobile, call.param("code"))) {
                return Gateway.fail("验证码错误");
            }
            changePhone(call.user, mobile);
            return Gateway.ok(true);
        });

        gateway.route("/admin/api/v1/hkpSysUser/deleteSelfByCode", call -> {
            if (!store.useSms(call.user, call.param("code"))) {
                return Gateway.fail("验证码错误");
            }
            Map<String, Object> user = store.user(call.user);
            Map<String, Object> deletion = new LinkedHashMap<>();
            deletion.put("id", store.nextId());
            deletion.put("userId", user.get("userId"));
            deletion.put("phone", call.user);
            deletion.put("status", "0");
            deletion.put("createTime", Store.now());
            store.table("accountDeletions").add(deletion);
            store.users.remove(call.user);
            store.tokens.values().removeIf(token -> call.user.equals(token.get("phone")));
            return Gateway.ok(true);
        });

        gateway.route("/reward/api/v1/product/shareProductList", call -> {
            int current = call.intParam("current", 1);
            int size = call.intParam("size", 10);
            List<Map<String, Object>> goods = store.table("goods");
            int from = Math.min(goods.size(), Math.max(0, (current - 1) * size));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : goods.subList(from, Math.min(goods.size(), from + size))) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("id", row.get("id"));
                product.put("name", row.get("name"));
                product.put("desc", row.get("desc"));
                product.put("picFilePath", row.get("picFilePath"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("maxRewardAmount", row.get("maxRewardAmount"));
                item.put("product", product);
                list.add(item);
            }
            Object bind = store.user(call.user).get("mimoBind");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("h5Url", gateway.origin() + "/h5/goods/share");
            data.put("h5DetailUrl", gateway.origin() + "/h5/goods/detail");
            data.put("path", "pages/goods_detail/goods_detail");
            data.put("bind", bind == null ? "0" : String.valueOf(bind));
            data.put("shareProductList", list);
            return Gateway.ok(data);
        });
    }

    /** The user's profile in the form PersonInfoBean reads, with the shops the user belongs to. */
    Map<String, Object> personalInfo(String phone) {
        Map<String, Object> user = store.user(phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realName", user.get("realName"));
        // The WeChat nickname, empty while no WeChat user is bound.
        Object nickName = user.get("nickName");
        data.put("nickName", user.get("wxOpenId") == null ? ""
                : nickName == null || "".equals(nickName) ? "微信用户" : nickName);
        data.put("mobile", phone);
        data.put("gender", user.get("gender"));
        data.put("birthday", user.get("birthday"));
        data.put("pursueDate", user.get("pursueDate"));
        data.put("headUrl", user.get("headImgUrl"));
        data.put("provinceId", user.containsKey("provinceId") ? user.get("provinceId") : 0);
        data.put("provinceName", user.get("provinceName"));
        data.put("cityId", user.containsKey("cityId") ? user.get("cityId") : 0);
        data.put("cityName", user.get("cityName"));
        data.put("firstLogin", !"1".equals(user.get("informationStatus")));
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : new ShopRoutes(gateway).shopsOf(phone)) {
            Map<String, Object> simple = new LinkedHashMap<>();
            simple.put("shopId", shop.get("id"));
            simple.put("name", shop.get("name"));
            simple.put("logo", shop.get("logo"));
            shops.add(simple);
        }
        data.put("shopSimplifyList", shops);
        return data;
    }

    /** Moves a user, its tokens and the rows that name its number to a new number. */
    private void changePhone(String old, String mobile) {
        Map<String, Object> user = store.users.remove(old);
        user.put("phone", mobile);
        user.put("userName", mobile);
        store.users.put(mobile, user);
        for (Map<String, Object> token : store.tokens.values()) {
            if (old.equals(token.get("phone"))) {
                token.put("phone", mobile);
            }
        }
        for (String table : new String[]{"shops", "staff"}) {
            for (Map<String, Object> row : store.table(table)) {
                if (old.equals(row.get("phone"))) {
                    row.put("phone", mobile);
                }
            }
        }
    }

    /** The name of a province, city or county of the area tree, or null. */
    private static String areaName(long id) {
        List<Map<String, Object>> level = AuthRoutes.areaTree();
        List<Map<String, Object>> next = new ArrayList<>();
        while (!level.isEmpty()) {
            for (Map<String, Object> area : level) {
                if (((Number) area.get("i")).longValue() == id) {
                    return (String) area.get("n");
                }
                for (Object child : (List<?>) area.get("s")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> c = (Map<String, Object>) child;
                    next.add(c);
                }
            }
            level = next;
            next = new ArrayList<>();
        }
        return null;
    }
}
