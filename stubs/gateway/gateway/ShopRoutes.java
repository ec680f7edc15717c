package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's paths for shops: the user's shops page, creating a shop, finding shops
 * and asking to join one, and the home tab's figures of today and this month.
 * <p>Tables written here: shops (id, name, logo, ownerId, ownerName, phone, type, typeName,
 * provinceId/cityId/areaId, province/city/area, address) and joinRequests (id, shopId, shopName,
 * phone, userId, realName, applyStatus "0" waiting for the owner, "1" agreed, "2" refused, createDate,
 * createTime), each told to the shop's owner as a message of type 3 (人员申请) whose bussinessId is the
 * request's id and whose state follows applyStatus; an agreed applicant is added to staff.
 * Read: orders, members.
 */
class ShopRoutes {

    /** Every permission name that the app checks, which a shop's owner holds. */
    static final List<String> ALL_PERMISSIONS = Arrays.asList("hkp_create_bill", "hkp_business_records",
            "hkp_staff", "hkp_member", "hkp_achievement", "hkp_service", "hkp_card", "hkp_revenue",
            "hkp_carousel", "hkp_shop");

    private final Gateway gateway;
    private final Store store;

    ShopRoutes(Gateway gateway) {
        this.gateway = gateway;
        this.store = gateway.store;
    }

    void register() {
        gateway.route("/shop/api/v1/shop/page", call ->
                Gateway.ok(Gateway.page(shopsOf(call.user), call.intParam("current", 1), call.intParam("size", 10))));
        gateway.route("/shop/api/v1/shop/save", this::save);
        gateway.route("/shop/api/v1/shop/findByName", call -> {
            String name = call.param("name", "").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> shop : store.table("shops")) {
                if (!name.isEmpty() && String.valueOf(shop.get("name")).contains(name)) {
                    found.add(shop);
                }
            }
            return Gateway.ok(Gateway.page(found, call.intParam("current", 1), call.intParam("size", 10)));
        });
        gateway.route("/shop/api/v1/shop/applyJoinShop", this::applyJoin);
        gateway.route("/admin/api/v1/hkpSysUser/isJoinShop", this::answerJoin);
        gateway.route("/shop/api/v1/record/getTodayBusinessByEntity", call -> call.param("shopId", "").matches("\\d+")
                ? Gateway.ok(today(call.param("shopId"))) : Gateway.error(400, "shopId参数类型不匹配"));
    }

    /** A new shop of the caller, made the caller's current shop. */
    private Gateway.Answer save(Gateway.Call call) {
        String name = call.param("name", "").trim();
        if (name.isEmpty()) {
            return Gateway.fail("请输入店铺名称");
        }
        String typeName = null;
        for (Map<String, Object> entry : ShopSettingRoutes.dict("sys_shop_type")) {
            if (String.valueOf(entry.get("value")).equals(call.param("type"))) {
                typeName = (String) entry.get("label");
            }
        }
        if (typeName == null) {
            return Gateway.fail("请选择店铺类型");
        }
        String province = AuthRoutes.areaName(call.param("provinceId", ""));
        String city = AuthRoutes.areaName(call.param("cityId", ""));
        String area = AuthRoutes.areaName(call.param("areaId", ""));
        if (province == null || city == null || area == null) {
            return Gateway.fail("所在地区不存在");
        }
        if (call.param("address", "").trim().isEmpty()) {
            return Gateway.fail("请输入详细地址");
        }
        Map<String, Object> shop = store.createShop(call.user, name);
        shop.put("type", call.param("type"));
        shop.put("typeName", typeName);
        shop.put("provinceId", call.param("provinceId"));
        shop.put("cityId", call.param("cityId"));
        shop.put("areaId", call.param("areaId"));
        shop.put("province", province);
        shop.put("city", city);
        shop.put("area", area);
        shop.put("address", call.param("address").trim());
        return Gateway.ok(shop.get("id"));
    }

    /** A request to join a shop, kept until its owner answers it. */
    private Gateway.Answer applyJoin(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null) {
            return Gateway.error(400, "店铺不存在");
        }
        if (shopsOf(call.user).contains(shop)) {
            return Gateway.error(400, "您已是该店铺成员");
        }
        for (Map<String, Object> request : store.table("joinRequests")) {
            if (call.user.equals(request.get("phone")) && String.valueOf(shop.get("id")).equals(String.valueOf(request.get("shopId")))
                    && "0".equals(request.get("applyStatus"))) {
                return Gateway.error(400, "已申请，请等待店主确认");
            }
        }
        Map<String, Object> user = store.user(call.user);
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", store.nextId());
        request.put("shopId", shop.get("id"));
        request.put("shopName", shop.get("name"));
        request.put("phone", call.user);
        request.put("userId", user.get("userId"));
        request.put("realName", user.get("realName"));
        request.put("applyStatus", "0");
        request.put("createTime", System.currentTimeMillis());
        request.put("createDate", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        store.table("joinRequests").add(request);
        // The owner hears of it in the message centre (人员申请), the request's id as bussinessId.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("headline", "申请加入" + shop.get("name"));
        body.put("headUrl", user.get("headImgUrl"));
        body.put("defaultHeadUrl", user.get("headImgUrl"));
        body.put("name", user.get("realName"));
        body.put("tel", call.user);
        body.put("shopName", shop.get("name"));
        body.put("address", shop.get("address"));
        MessageRoutes.send(store, String.valueOf(shop.get("phone")), 3, "人员申请", body, request.get("id")).put("state", "0");
        return Gateway.ok(true);
    }

    /**
     * The owner's answer to a waiting request (id), applyStatus "1" agreed or "2" refused: an agreed
     * applicant becomes staff of the shop, with no position yet; the request's messages show the answer.
     */
    private Gateway.Answer answerJoin(Gateway.Call call) {
        Map<String, Object> request = store.row("joinRequests", "id", call.param("id"));
        Map<String, Object> shop = request == null ? null : store.row("shops", "id", request.get("shopId"));
        String answer = call.param("applyStatus", "");
        if (shop == null || !String.valueOf(store.user(call.user).get("userId")).equals(String.valueOf(shop.get("ownerId")))) {
            return Gateway.error(400, "申请不存在");
        }
        if (!"0".equals(request.get("applyStatus")) || !(answer.equals("1") || answer.equals("2"))) {
            return Gateway.fail("申请已处理");
        }
        request.put("applyStatus", answer);
        for (Map<String, Object> message : store.table("messages")) {
            if ("3".equals(message.get("messageType")) && String.valueOf(request.get("id")).equals(String.valueOf(message.get("bussinessId")))) {
                message.put("state", answer);
            }
        }
        if (answer.equals("1")) {
            Map<String, Object> user = store.user((String) request.get("phone"));
            if (user.get("shopId") == null) {
                user.put("shopId", shop.get("id"));
                user.put("identityStatus", "2");
            }
            CatalogRoutes.addStaff(store, shop.get("id"), user, user.get("realName"), null, "");
        }
        return Gateway.ok(true);
    }

    /**
     * The home tab's figures (FirstBean) from the shop's orders: revenue is what settled orders took
     * in cash, WeChat or Alipay (pay types 1-3), card consumption what they took from recharge cards
     * (4), times-card uses the items of settled "22" orders, card sales and top-ups the settled
     * "12", "13" and "14" orders; orders opened today are counted unless voided, and new members
     * are those added today.
     */
    private Map<String, Object> today(String shopId) {
        String day = format(System.currentTimeMillis(), "yyyy-MM-dd");
        String month = day.substring(0, 7);
        long monthBusiness = 0, monthCardConsume = 0, business = 0, cardConsume = 0, timesUsed = 0, cardSales = 0, billing = 0, members = 0;
        for (Map<String, Object> order : store.table("orders")) {
            if (!String.valueOf(order.get("shopId")).equals(shopId)) {
                continue;
            }
            if (!"3".equals(order.get("orderStatus")) && day.equals(format(num(order.get("createTime")), "yyyy-MM-dd"))) {
                billing++;
            }
            if (!"2".equals(order.get("orderStatus"))) {
                continue;
            }
            String paid = format(num(order.get("payTime")), "yyyy-MM-dd");
            String payType = String.valueOf(order.get("payType"));
            String type = String.valueOf(order.get("orderType"));
            long money = num(order.get("payMoney"));
            boolean revenue = payType.equals("1") || payType.equals("2") || payType.equals("3");
            boolean card = payType.equals("4");
            if (paid.startsWith(month)) {
                monthBusiness += revenue ? money : 0;
                monthCardConsume += card ? money : 0;
            }
            if (paid.equals(day)) {
                business += revenue ? money : 0;
                cardConsume += card ? money : 0;
                timesUsed += type.equals("22") ? num(order.get("orderMoney")) : 0;
                cardSales += type.equals("12") || type.equals("13") || type.equals("14") ? money : 0;
            }
        }
        for (Map<String, Object> member : store.table("members")) {
            Object created = member.get("createTime") != null ? format(num(member.get("createTime")), "yyyy-MM-dd") : member.get("createDate");
            if (String.valueOf(member.get("shopId")).equals(shopId) && String.valueOf(created).startsWith(day)) {
                members++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopId", num(shopId));
        data.put("currentMonthBusiness", monthBusiness);
        data.put("currentMonthCardConsume", monthCardConsume);
        data.put("todayBusiness", business);
        data.put("todayCardConsume", cardConsume);
        data.put("todaySecondCardConsume", timesUsed);
        data.put("todayMemberAdd", members);
        data.put("todayOpenOrRecharge", cardSales);
        data.put("todayBilling", billing);
        return data;
    }

    private static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** The shops that a user owns or works in. */
    List<Map<String, Object>> shopsOf(String phone) {
        Object userId = store.user(phone).get("userId");
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : store.table("shops")) {
            if (String.valueOf(userId).equals(String.valueOf(shop.get("ownerId")))) {
                shops.add(shop);
                continue;
            }
            for (Map<String, Object> staff : store.table("staff")) {
                if (String.valueOf(shop.get("id")).equals(String.valueOf(staff.get("shopId")))
                        && phone.equals(staff.get("phone"))) {
                    shops.add(shop);
                    break;
                }
            }
        }
        return shops;
    }
}
