package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The gateway stand-in's paths for members, staff, positions, service categories, services, cards.
 *
 * <p>Tables written here (keys are the app's bean field names, money in fen, dates "yyyy-MM-dd HH:mm:ss"):
 * <ul>
 * <li>members: id, shopId, name, mobile, gender (1 male, 2 female), birthdayDate (or null), remark, headUrl,
 * createDate, createTime (ms).</li>
 * <li>staff: id, shopId, userId, phone and mobile (the user's number), realName, headUrl, positionId (1 for the
 * shop's owner, whose row is made on first use), positionName, jobNo, inShopDate.</li>
 * <li>positions: id, positionId (the same), positionName, shopId, roleId, permissions (the permission names of
 * the role's menus).</li>
 * <li>serviceCategories: id, shopId, categoryName.</li>
 * <li>services: id, shopId, categoryId, name, price, defaultImageUrl, servicePictureUrlList [{pictureUrl}],
 * applyAllShop, shopList [{id}] (the shops it applies to), serviceDeductList [{workRoleName, deductStatus ("元"
 * an amount in fen, "%" hundredths of a percent), deductMoney}], joinPeopleNum, saleNum, createDate.</li>
 * <li>cards: id, shopId, type (1 recharge, 2 times), name, price, refillNumber (recharge: the money put on the
 * card; times: the bought services), giveNumber, giveType, refillType, cardDiscountType ("1" discounted),
 * cardDiscountNum (tenths: 85 is 8.5折), validTimeType ("1" never expires), validDayNum, allShop, cardShopLists
 * [{id}], cardRoyaltyList [{saleDeductType ("2" selling, "3" top-up), type ("1" amount, "2" percent), value}],
 * cardServiceList [{serviceId, serviceName, serviceDiscountType ("1" bought, "2" given),
 * serviceDiscountNumber}], createDate.</li>
 * </ul>
 * Read: shops, users, orders and memberCards.
 */
class CatalogRoutes {

    /** The position id of a shop's owner (CfgConstant.MASTER_ID). */
    static final long MASTER_POSITION = 1L;

    /** The menu title of each permission name, as the app's Permission enum shows it. */
    private static final Map<String, String> MENUS = new LinkedHashMap<>();
    /** The platform's base roles a position is made from: id, name and the permission names of its menus. */
    private static final Object[][] ROLES = {
            {11L, "店长", new String[]{"hkp_create_bill", "hkp_business_records", "hkp_staff", "hkp_member",
                    "hkp_achievement", "hkp_service", "hkp_card", "hkp_revenue"}},
            {12L, "收银员", new String[]{"hkp_create_bill", "hkp_business_records", "hkp_member", "hkp_card"}},
            {13L, "技师", new String[]{"hkp_business_records", "hkp_achievement"}},
    };

    static {
        MENUS.put("hkp_create_bill", "开单");
        MENUS.put("hkp_business_records", "营业记录");
        MENUS.put("hkp_staff", "员工");
        MENUS.put("hkp_member", "会员");
        MENUS.put("hkp_achievement", "业绩提成");
        MENUS.put("hkp_service", "服务");
        MENUS.put("hkp_card", "卡项");
        MENUS.put("hkp_revenue", "营收统计");
    }

    private final Gateway gateway;
    private final Store store;

    CatalogRoutes(Gateway gateway) {
        this.gateway = gateway;
        this.store = gateway.store;
    }

    void register() {
        gateway.route("/admin/api/v1/hkpSysDict/getDictByTypes", this::dictByTypes);
        gateway.route("/shop/api/v1/member/listByShop", this::members);
        gateway.route("/shop/api/v1/member/add", call -> saveMember(call, null));
        gateway.route("/shop/api/v1/member/update", call -> {
            Map<String, Object> member = find("members", call.param("id"));
            return member == null ? Gateway.fail("会员不存在") : saveMember(call, member);
        });
        gateway.route("/shop/api/v1/member/getMemberInfoById", call -> {
            Map<String, Object> member = find("members", call.param("id"));
            return member == null ? Gateway.fail("会员不存在") : Gateway.ok(new LinkedHashMap<>(member));
        });

        gateway.route("/admin/api/v1/hkpSysUser/listByShop", this::staffList);
        gateway.route("/admin/api/v1/hkpSysUser/save", this::saveStaff);
        gateway.route("/admin/api/v1/hkpSysUser/viewClerk", call -> {
            Map<String, Object> staff = find("staff", call.param("id"));
            return staff == null ? Gateway.fail("员工不存在") : Gateway.ok(clerk(staff));
        });
        gateway.route("/admin/api/v1/hkpSysUser/updateClerk", this::updateStaff);
        gateway.route("/admin/api/v1/hkpSysUser/delete", call -> {
            Map<String, Object> staff = find("staff", call.param("id"));
            if (staff == null) {
                return Gateway.fail("员工不存在");
            }
            store.table("staff").remove(staff);
            return Gateway.ok(true);
        });

        gateway.route("/admin/api/v1/hkpSysPosition/getListByShop", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> position : store.table("positions")) {
                if (same(position.get("shopId"), shopId(call))) {
                    list.add(new LinkedHashMap<>(position));
                }
            }
            return Gateway.ok(list);
        });
        gateway.route("/admin/api/v1/hkpSysPosition/getPositionInfo", this::positionInfo);
        gateway.route("/admin/api/v1/hkpSysPosition/save", call -> savePosition(call, null));
        gateway.route("/admin/api/v1/hkpSysPosition/update", call -> {
            Map<String, Object> position = find("positions", call.param("id"));
            return position == null ? Gateway.fail("职位不存在") : savePosition(call, position);
        });
        gateway.route("/admin/api/v1/hkpSysPosition/delete", call -> {
            Map<String, Object> position = find("positions", call.param("id"));
            if (position == null) {
                return Gateway.fail("职位不存在");
            }
            store.table("positions").remove(position);
            return Gateway.ok(true);
        });

        gateway.route("/shop/api/v1/serviceCategory/getList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> category : categories(shopId(call))) {
                list.add(new LinkedHashMap<>(category));
            }
            return Gateway.ok(list);
        });
        gateway.route("/shop/api/v1/serviceCategory/save", call -> saveCategory(call, null));
        gateway.route("/shop/api/v1/serviceCategory/update", call -> {
            Map<String, Object> category = find("serviceCategories", call.param("id"));
            return category == null ? Gateway.fail("分类不存在") : saveCategory(call, category);
        });
        gateway.route("/shop/api/v1/serviceCategory/delete", call -> {
            Map<String, Object> category = find("serviceCategories", call.param("id"));
            if (category == null) {
                return Gateway.fail("分类不存在");
            }
            for (Map<String, Object> service : store.table("services")) {
                if (same(service.get("categoryId"), category.get("id"))) {
                    return Gateway.fail("该分类下还有服务，不能删除");
                }
            }
            store.table("serviceCategories").remove(category);
            return Gateway.ok(true);
        });

        gateway.route("/shop/api/v1/fservice/getList", this::servicesByCategory);
        gateway.route("/shop/api/v1/fservice/getById", call -> {
            Map<String, Object> service = find("services", call.param("id"));
            return service == null ? Gateway.fail("服务不存在") : Gateway.ok(serviceDetail(service));
        });
        gateway.route("/shop/api/v1/fservice/save", call -> saveService(call, null));
        gateway.route("/shop/api/v1/fservice/update", call -> {
            Map<String, Object> service = find("services", call.param("id"));
            return service == null ? Gateway.fail("服务不存在") : saveService(call, service);
        });
        gateway.route("/shop/api/v1/fservice/delete", call -> {
            Map<String, Object> service = find("services", call.param("id"));
            if (service == null) {
                return Gateway.fail("服务不存在");
            }
            store.table("services").remove(service);
            return Gateway.ok(true);
        });

        gateway.route("/shop/api/v1/card/getShopList", call -> Gateway.ok(ownersShops(shopId(call))));
        gateway.route("/shop/api/v1/card/getList", call -> {
            String type = call.param("type", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> card : newestFirst(store.table("cards"))) {
                if (appliesTo(card.get("cardShopLists"), card.get("shopId"), shopId(call))
                        && (type.isEmpty() || same(card.get("type"), type))) {
                    list.add(new LinkedHashMap<>(card));
                }
            }
            return Gateway.ok(list);
        });
        gateway.route("/shop/api/v1/card/getDetails", call -> {
            Map<String, Object> card = find("cards", call.param("id"));
            return card == null ? Gateway.fail("卡项不存在") : Gateway.ok(cardDetail(card));
        });
        gateway.route("/shop/api/v1/card/save", call -> saveCard(call, null));
        gateway.route("/shop/api/v1/card/update", call -> {
            Map<String, Object> card = find("cards", call.param("id"));
            return card == null ? Gateway.fail("卡项不存在") : saveCard(call, card);
        });
        gateway.route("/shop/api/v1/card/delete", call -> {
            Map<String, Object> card = find("cards", call.param("cardId"));
            if (card == null) {
                return Gateway.fail("卡项不存在");
            }
            store.table("cards").remove(card);
            return Gateway.ok(true);
        });
    }

    // ---- dictionaries ----

    /** Groups of dictionary values, one per type asked for; each group's key is the filter it sets. */
    private Gateway.Answer dictByTypes(Gateway.Call call) {
        List<Map<String, Object>> groups = new ArrayList<>();
        JsonElement body = call.body.trim().isEmpty() ? null : JsonParser.parseString(call.body);
        if (body == null || !body.isJsonArray()) {
            return Gateway.ok(groups);
        }
        for (JsonElement type : body.getAsJsonArray()) {
            Map<String, Object> group = new LinkedHashMap<>();
            switch (type.getAsString()) {
                case "member_list_customer_type":
                    group.put("key", "customerType");
                    group.put("value", entries(new String[]{"1", "2", "3", "4", "5"},
                            new String[]{"今日新客", "近7日生日", "卡未耗完", "卡已耗完", "无卡顾客"}));
                    break;
                case "member_list_not_custome_time":
                    group.put("key", "noConsumeMonth");
                    group.put("value", entries(new String[]{"1", "2", "3", "6", "12"},
                            new String[]{"一个月未消费", "2个月未消费", "3个月未消费", "半年未消费", "一年未消费"}));
                    break;
                default:
                    group.put("key", type.getAsString());
                    group.put("value", ShopSettingRoutes.dict(type.getAsString()));
            }
            groups.add(group);
        }
        return Gateway.ok(groups);
    }

    private static List<Map<String, Object>> entries(String[] values, String[] labels) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("value", values[i]);
            entry.put("label", labels[i]);
            entries.add(entry);
        }
        return entries;
    }

    // ---- members ----

    /** A page of the shop's members, filtered and sorted as the member list asks. */
    private Gateway.Answer members(Gateway.Call call) {
        String customerType = call.param("customerType", "");
        int months = call.intParam("noConsumeMonth", 0);
        String gender = call.param("gender", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : newestFirst(store.table("members"))) {
            if (!same(member.get("shopId"), shopId(call))
                    || (!gender.isEmpty() && !same(member.get("gender"), gender))
                    || !ofType(member, customerType)) {
                continue;
            }
            Map<String, Object> record = memberRecord(member);
            if (months > 0 && (long) record.get("lastConsumeTime") > monthsAgo(months)) {
                continue;
            }
            list.add(record);
        }
        String key = call.param("orderByConsumeTotal") != null ? "totalConsumeMoney"
                : call.param("orderByConsumeSingle") != null ? "singleConsumeMoney" : "lastConsumeTime";
        Comparator<Map<String, Object>> order = Comparator.comparingLong(r -> (long) r.get(key));
        list.sort("0".equals(call.param("orderByDesc")) ? order : order.reversed());
        return Gateway.ok(Gateway.page(list, call.intParam("current", 1), call.intParam("size", 10)));
    }

    /** A member as the list shows it, with what the member's settled orders add up to. */
    private Map<String, Object> memberRecord(Map<String, Object> member) {
        long total = 0;
        long single = 0;
        Map<String, Object> last = null;
        for (Map<String, Object> order : store.table("orders")) {
            if (!same(order.get("memberId"), member.get("id")) || !"2".equals(order.get("orderStatus"))) {
                continue;
            }
            long paid = num(order.get("payMoney"));
            total += paid;
            single = Math.max(single, paid);
            if (last == null || num(order.get("payTime")) >= num(last.get("payTime"))) {
                last = order;
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("memberId", member.get("id"));
        record.put("name", member.get("name"));
        record.put("tel", mobile(member));
        record.put("gender", num(member.get("gender")));
        record.put("lastConsumeDate", last == null ? "" : str(last.get("payDate")));
        record.put("lastConsumeMoney", last == null ? 0L : num(last.get("payMoney")));
        record.put("lastConsumeTime", last == null ? 0L : num(last.get("payTime")));
        record.put("singleConsumeMoney", single);
        record.put("totalConsumeMoney", total);
        return record;
    }

    /** Customer types: 1 new today, 2 birthday within 7 days, 3 card left, 4 cards used up, 5 no card. */
    private boolean ofType(Map<String, Object> member, String type) {
        if (type.isEmpty()) {
            return true;
        }
        switch (type) {
            case "1":
                return format(num(member.get("createTime")), "yyyy-MM-dd").equals(format(System.currentTimeMillis(), "yyyy-MM-dd"));
            case "2":
                return birthdaySoon(str(member.get("birthdayDate")));
            default:
                int cards = 0;
                int left = 0;
                for (Map<String, Object> card : store.table("memberCards")) {
                    if (same(card.get("memberId"), member.get("id"))) {
                        cards++;
                        left += num(card.get("residueNumber")) > 0 ? 1 : 0;
                    }
                }
                return "3".equals(type) ? left > 0 : "4".equals(type) ? cards > 0 && left == 0 : cards == 0;
        }
    }

    private static boolean birthdaySoon(String birthday) {
        if (birthday.length() < 10) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            if (format(day.getTimeInMillis(), "MM-dd").equals(birthday.substring(5, 10))) {
                return true;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    private static long monthsAgo(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        return day.getTimeInMillis();
    }

    private Gateway.Answer saveMember(Gateway.Call call, Map<String, Object> member) {
        if (member == null) {
            member = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            member.put("id", store.nextId());
            member.put("shopId", num(shopId(call)));
            member.put("headUrl", "");
            member.put("createDate", format(now, "yyyy-MM-dd HH:mm:ss"));
            member.put("createTime", now);
            store.table("members").add(member);
        }
        member.put("name", call.param("name"));
        member.put("mobile", call.param("mobile"));
        member.put("gender", num(call.param("gender")));
        String birthday = call.param("birthdayDate");
        member.put("birthdayDate", birthday == null ? null : format(num(birthday), "yyyy-MM-dd HH:mm:ss"));
        member.put("remark", call.param("remark", ""));
        return Gateway.ok(new LinkedHashMap<>(member));
    }

    // ---- staff ----

    private Gateway.Answer staffList(Gateway.Call call) {
        Object shopId = shopId(call);
        ownerRow(shopId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> staff : store.table("staff")) {
            if (same(staff.get("shopId"), shopId)) {
                Map<String, Object> row = new LinkedHashMap<>(staff);
                row.put("mobile", mobile(staff));
                row.put("positionName", positionName(staff));
                if (same(staff.get("positionId"), MASTER_POSITION)) {
                    list.add(0, row);
                } else {
                    list.add(row);
                }
            }
        }
        return Gateway.ok(list);
    }

    /** The owner's row of a shop's staff, made on first use with the master position. */
    private void ownerRow(Object shopId) {
        Map<String, Object> shop = store.row("shops", "id", shopId);
        if (shop == null) {
            return;
        }
        Map<String, Object> owner = null;
        for (Map<String, Object> user : store.users.values()) {
            if (same(user.get("userId"), shop.get("ownerId"))) {
                owner = user;
            }
        }
        if (owner == null) {
            return;
        }
        for (Map<String, Object> staff : store.table("staff")) {
            if (same(staff.get("shopId"), shopId) && same(staff.get("positionId"), MASTER_POSITION)) {
                staff.put("realName", owner.get("realName"));
                staff.put("headUrl", owner.get("headImgUrl"));
                return;
            }
        }
        addStaff(store, shop.get("id"), owner, owner.get("realName"), MASTER_POSITION, "店主");
    }

    /** Adds a user to a shop's staff under a name and a position, with no job number, from today. */
    static Map<String, Object> addStaff(Store store, Object shopId, Map<String, Object> user, Object realName,
                                        Object positionId, Object positionName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", store.nextId());
        row.put("shopId", shopId);
        row.put("userId", user.get("userId"));
        row.put("phone", user.get("phone"));
        row.put("mobile", user.get("phone"));
        row.put("realName", realName);
        row.put("headUrl", user.get("headImgUrl"));
        row.put("positionId", positionId);
        row.put("positionName", positionName);
        row.put("jobNo", "");
        row.put("inShopDate", format(System.currentTimeMillis(), "yyyy-MM-dd") + " 00:00:00");
        store.table("staff").add(row);
        return row;
    }

    /** Adds a staff member: the user of the number, made on first use, works in the shop in the position. */
    private Gateway.Answer saveStaff(Gateway.Call call) {
        Map<String, Object> position = find("positions", call.param("shopRoleId"));
        if (position == null) {
            return Gateway.fail("请选择职位");
        }
        String phone = call.param("mobile");
        Map<String, Object> user = store.user(phone);
        if (str(user.get("realName")).isEmpty()) {
            user.put("realName", call.param("userName"));
        }
        Object shopId = num(shopId(call));
        if (user.get("shopId") == null) {
            user.put("shopId", shopId);
            user.put("identityStatus", "2");
        }
        Map<String, Object> row = addStaff(store, shopId, user, call.param("userName"), position.get("id"), position.get("positionName"));
        row.put("jobNo", call.param("jobNo", ""));
        row.put("inShopDate", call.param("inShopDate"));
        return Gateway.ok(row.get("id"));
    }

    /** One staff member as the staff detail reads it. */
    private Map<String, Object> clerk(Map<String, Object> staff) {
        Map<String, Object> user = store.users.get(mobile(staff));
        Map<String, Object> shop = store.row("shops", "id", staff.get("shopId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", staff.get("id"));
        data.put("shopId", staff.get("shopId"));
        data.put("shopName", shop == null ? "" : shop.get("name"));
        data.put("shopRoleId", staff.get("positionId"));
        data.put("shopRoleName", positionName(staff));
        data.put("realName", staff.get("realName"));
        data.put("headUrl", staff.get("headUrl"));
        data.put("mobile", mobile(staff));
        String gender = user == null ? "" : str(user.get("gender"));
        data.put("gender", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : gender);
        data.put("birthday", user == null ? "" : day(str(user.get("birthday"))));
        data.put("cityName", user == null ? "" : user.get("cityName"));
        data.put("jobNo", staff.get("jobNo"));
        data.put("inShopDate", day(str(staff.get("inShopDate"))));
        return data;
    }

    /** Changes a staff member's shop, position, job number and start date. */
    private Gateway.Answer updateStaff(Gateway.Call call) {
        Map<String, Object> staff = find("staff", call.param("id"));
        if (staff == null) {
            return Gateway.fail("员工不存在");
        }
        Map<String, Object> position = find("positions", call.param("shopRoleId"));
        if (position == null) {
            return Gateway.fail("请选择职位");
        }
        if (call.param("shopId") != null) {
            staff.put("shopId", num(call.param("shopId")));
        }
        staff.put("positionId", position.get("id"));
        staff.put("positionName", position.get("positionName"));
        staff.put("jobNo", call.param("jobNo", ""));
        staff.put("inShopDate", call.param("inShopDate"));
        return Gateway.ok(true);
    }

    private String positionName(Map<String, Object> staff) {
        Map<String, Object> position = find("positions", staff.get("positionId"));
        return position != null ? str(position.get("positionName")) : str(staff.get("positionName"));
    }

    // ---- positions ----

    /** A position (or a new one) with the roles it can be made from, each with its menus. */
    private Gateway.Answer positionInfo(Gateway.Call call) {
        Map<String, Object> position = call.param("id") == null ? null : find("positions", call.param("id"));
        if (call.param("id") != null && position == null) {
            return Gateway.fail("职位不存在");
        }
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Object[] role : ROLES) {
            List<String> menus = new ArrayList<>();
            for (String name : (String[]) role[2]) {
                menus.add(MENUS.get(name));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", role[0]);
            row.put("name", role[1]);
            row.put("menuList", menus);
            roles.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("positionName", position == null ? null : position.get("positionName"));
        data.put("roleId", position == null ? null : position.get("roleId"));
        data.put("shopRoleList", roles);
        return Gateway.ok(data);
    }

    private Gateway.Answer savePosition(Gateway.Call call, Map<String, Object> position) {
        Object[] role = null;
        for (Object[] r : ROLES) {
            if (same(r[0], call.param("roleId"))) {
                role = r;
            }
        }
        if (role == null) {
            return Gateway.fail("请选择角色");
        }
        if (position == null) {
            position = new LinkedHashMap<>();
            long id = store.nextId();
            position.put("id", id);
            position.put("positionId", id);
            position.put("shopId", num(shopId(call)));
            store.table("positions").add(position);
        }
        position.put("positionName", call.param("name"));
        position.put("roleId", role[0]);
        position.put("permissions", new ArrayList<>(Arrays.asList((String[]) role[2])));
        for (Map<String, Object> staff : store.table("staff")) {
            if (same(staff.get("positionId"), position.get("id"))) {
                staff.put("positionName", position.get("positionName"));
            }
        }
        return Gateway.ok(position.get("id"));
    }

    // ---- service categories and services ----

    private List<Map<String, Object>> categories(Object shopId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : store.table("serviceCategories")) {
            if (same(category.get("shopId"), shopId)) {
                list.add(category);
            }
        }
        return list;
    }

    private Gateway.Answer saveCategory(Gateway.Call call, Map<String, Object> category) {
        String name = call.param("categoryName", "").trim();
        if (name.length() < 2) {
            return Gateway.fail("名字字数不能低于2");
        }
        if (category == null) {
            category = new LinkedHashMap<>();
            category.put("id", store.nextId());
            category.put("shopId", num(shopId(call)));
            store.table("serviceCategories").add(category);
        }
        category.put("categoryName", name);
        return Gateway.ok(category.get("id"));
    }

    /** The shop's categories, each with the services that apply to the shop. */
    private Gateway.Answer servicesByCategory(Gateway.Call call) {
        Object shopId = shopId(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : categories(shopId)) {
            List<Map<String, Object>> services = new ArrayList<>();
            for (Map<String, Object> service : store.table("services")) {
                if (same(service.get("categoryId"), category.get("id"))
                        && appliesTo(service.get("shopList"), service.get("shopId"), shopId)) {
                    services.add(new LinkedHashMap<>(service));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", category.get("id"));
            row.put("name", category.get("categoryName"));
            row.put("fserviceList", services);
            list.add(row);
        }
        return Gateway.ok(list);
    }

    private Map<String, Object> serviceDetail(Map<String, Object> service) {
        Map<String, Object> data = new LinkedHashMap<>(service);
        Map<String, Object> category = find("serviceCategories", service.get("categoryId"));
        data.put("categoryName", category == null ? "" : category.get("categoryName"));
        return data;
    }

    private Gateway.Answer saveService(Gateway.Call call, Map<String, Object> service) {
        Map<String, Object> category = find("serviceCategories", call.param("categoryId"));
        if (category == null) {
            return Gateway.fail("请选择服务分类");
        }
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Object url : list(call, "defaultImageUrls")) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("pictureUrl", url);
            pictures.add(picture);
        }
        List<Map<String, Object>> rules = new ArrayList<>();
        for (Object given : list(call, "serviceDeductList")) {
            Map<?, ?> rule = (Map<?, ?>) given;
            if (rule.get("workRoleName") == null || str(rule.get("workRoleName")).trim().isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("workRoleName", rule.get("workRoleName"));
            row.put("deductStatus", rule.get("deductStatus") == null ? "元" : rule.get("deductStatus"));
            row.put("deductMoney", num(rule.get("deductMoney")));
            rules.add(row);
        }
        if (service == null) {
            service = new LinkedHashMap<>();
            service.put("id", store.nextId());
            service.put("shopId", num(shopId(call)));
            service.put("saleNum", 0L);
            service.put("createDate", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            store.table("services").add(service);
        }
        service.put("categoryId", category.get("id"));
        service.put("name", call.param("name"));
        service.put("price", num(call.param("price")));
        service.put("defaultImageUrl", pictures.isEmpty() ? "" : pictures.get(0).get("pictureUrl"));
        service.put("servicePictureUrlList", pictures);
        service.put("applyAllShop", call.param("applyAllShop", "0"));
        service.put("shopList", shopList(list(call, "serviceShopIds")));
        service.put("serviceDeductList", rules);
        service.put("joinPeopleNum", num(call.param("joinPeopleNum")));
        return Gateway.ok(service.get("id"));
    }

    /** The shops of the owner of a shop, that shop first, as the shop picker lists them. */
    private List<Map<String, Object>> ownersShops(Object shopId) {
        Map<String, Object> current = store.row("shops", "id", shopId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : store.table("shops")) {
            if (current != null && same(shop.get("ownerId"), current.get("ownerId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", shop.get("id"));
                row.put("name", shop.get("name"));
                row.put("address", shop.get("address"));
                row.put("logo", shop.get("logo"));
                if (same(shop.get("id"), shopId)) {
                    list.add(0, row);
                } else {
                    list.add(row);
                }
            }
        }
        return list;
    }

    // ---- cards ----

    /** A card with its services as the detail screens read them (id, name, price and picture of each). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cardDetail(Map<String, Object> card) {
        Map<String, Object> data = new LinkedHashMap<>(card);
        List<Map<String, Object>> services = new ArrayList<>();
        for (Object given : (List<?>) card.get("cardServiceList")) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) given);
            Map<String, Object> service = find("services", row.get("serviceId"));
            row.put("id", row.get("serviceId"));
            row.put("name", row.get("serviceName"));
            row.put("price", service == null ? 0L : num(service.get("price")));
            row.put("defaultImageUrl", service == null ? "" : service.get("defaultImageUrl"));
            services.add(row);
        }
        data.put("cardServiceList", services);
        return data;
    }

    private Gateway.Answer saveCard(Gateway.Call call, Map<String, Object> card) {
        List<Map<String, Object>> royalties = new ArrayList<>();
        for (Object given : list(call, "cardRoyaltyList")) {
            Map<?, ?> rule = (Map<?, ?>) given;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("saleDeductType", str(rule.get("saleDeductType")));
            row.put("type", str(rule.get("type")));
            row.put("value", num(rule.get("value")));
            royalties.add(row);
        }
        List<Map<String, Object>> services = new ArrayList<>();
        for (Object given : list(call, "cardServiceList")) {
            Map<?, ?> entry = (Map<?, ?>) given;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("serviceId", num(entry.get("serviceId")));
            row.put("serviceName", entry.get("serviceName"));
            row.put("serviceDiscountType", str(entry.get("serviceDiscountType")));
            row.put("serviceDiscountNumber", num(entry.get("serviceDiscountNumber")));
            services.add(row);
        }
        if (card == null) {
            card = new LinkedHashMap<>();
            card.put("id", store.nextId());
            card.put("shopId", num(shopId(call)));
            card.put("createDate", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            store.table("cards").add(card);
        }
        card.put("type", num(call.param("type")));
        card.put("name", call.param("name"));
        card.put("price", num(call.param("price")));
        card.put("refillNumber", num(call.param("refillNumber")));
        card.put("giveNumber", num(call.param("giveNumber")));
        card.put("giveType", call.param("giveType"));
        card.put("refillType", call.param("refillType"));
        card.put("cardDiscountType", call.param("cardDiscountType", "0"));
        card.put("cardDiscountNum", num(call.param("cardDiscountNum")));
        card.put("validTimeType", call.param("validTimeType", "1"));
        card.put("validDayNum", call.param("validDayNum"));
        card.put("allShop", call.param("allShop", "0"));
        card.put("cardShopLists", shopList(list(call, "shopList")));
        card.put("cardRoyaltyList", royalties);
        card.put("cardServiceList", services);
        return Gateway.ok(card.get("id"));
    }

    // ---- lookups and values ----

    /** The shop a call is about: its shopId or currentShopId, else the user's current shop. */
    private Object shopId(Gateway.Call call) {
        String shopId = call.param("shopId", call.param("currentShopId"));
        return shopId != null && !"null".equals(shopId) ? shopId : store.user(call.user).get("shopId");
    }

    private Map<String, Object> find(String table, Object id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> row : store.table(table)) {
            if (same(row.get("id"), id)) {
                return row;
            }
        }
        return null;
    }

    /** A shop list [{id}] of ids. */
    private static List<Map<String, Object>> shopList(List<Object> ids) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("id", num(id));
            shops.add(shop);
        }
        return shops;
    }

    /** Whether a row applies to a shop: the shop is in its shop list, or it has none and belongs to the shop. */
    private static boolean appliesTo(Object shops, Object ownShop, Object shopId) {
        if (!(shops instanceof List)) {
            return same(ownShop, shopId);
        }
        for (Object shop : (List<?>) shops) {
            if (shop instanceof Map && same(((Map<?, ?>) shop).get("id"), shopId)) {
                return true;
            }
        }
        return false;
    }

    /** A list from the JSON body, its numbers as Gson reads them. */
    private static List<Object> list(Gateway.Call call, String name) {
        JsonElement e = call.json.get(name);
        if (e == null || !e.isJsonArray()) {
            return new ArrayList<>();
        }
        return Gateway.GSON.fromJson(e, List.class);
    }

    private static String mobile(Map<String, Object> row) {
        Object phone = row.get("phone") != null ? row.get("phone") : row.get("mobile") != null ? row.get("mobile") : row.get("tel");
        return str(phone);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss". */
    private static String day(String date) {
        return date.split(" ")[0];
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    /** A whole number from a number or its text ("12", "12.0"); 0 for none. */
    private static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : new BigDecimal(String.valueOf(value).trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    /** Ids are equal as numbers when both are numbers ("1005" and 1005.0), else as text. */
    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return false;
        }
        try {
            return new BigDecimal(str(a).trim()).compareTo(new BigDecimal(str(b).trim())) == 0;
        } catch (NumberFormatException e) {
            return str(a).equals(str(b));
        }
    }
}
