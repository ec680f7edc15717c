/*
 * Registers gateway routes for shop detail and owner-only edits, leaving or cancelling a shop's
 * team, shop verification, the shop carousel, repair reports and binding a customer-service agent,
 * all kept as maps in the shared Store. Every call of register first runs seed, which appends six
 * unbound screens and two agents, so calling register more than once adds duplicate rows. A shop
 * is verified either by binding one of those screen codes, or by uploading papers whose photo urls
 * must already be in the files table that keepFile fills from multipart uploads. Carousel routes
 * find the shop by its oaShopNo and move a carousel between REVIEW, PLAYING and EDITABLE. Each
 * review submission adds a carouselAudits row, and those rows are counted against AUDITS_PER_MONTH
 * for the current month. When an owner cancels a shop or a member leaves, every user whose current
 * shop it was moves to another shop they own, then to one they work in, or else to no shop with
 * identityStatus "3".
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's paths for shop detail, team, verification, carousel, repairs, agent binding.
 * Shop detail fields live on the shops rows (province/city/area, address, business hours, identificateStatus
 * 未认证/认证中/已认证/认证失败, identificateType "1" screen code or "2" uploaded papers, oaShopNo, servicerAccount).
 * Tables: screens (device codes the back office ships), auth, carousel, carouselFiles, repairs, assistants, files.
 */
class ShopSettingRoutes {

    /** Carousel states: 0 in review, 1 playing, 2 editable (CfgConstant.OB). */
    static final int REVIEW = 0;
    static final int PLAYING = 1;
    static final int EDITABLE = 2;
    /** Carousels that a shop may submit for review in a month. */
    static final int AUDITS_PER_MONTH = 4;

    private final Gateway gateway;
    private final Store store;

    ShopSettingRoutes(Gateway gateway) {
        this.gateway = gateway;
        this.store = gateway.store;
    }

    void register() {
        seed();
        gateway.route("/shop/api/v1/shop/getInfo", call -> {
            // A shopId that is no number (the home tab sends "null" before a shop is stored) is
            // refused as the backend's framework refuses it: HTTP 400.
            if (!call.param("shopId", "").matches("\\d+")) {
                return Gateway.error(400, "shopId参数类型不匹配");
            }
            Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
            return shop == null ? Gateway.fail("店铺不存在") : Gateway.ok(detail(shop));
        });
        gateway.route("/shop/api/v1/shop/update", this::updateShop);
        gateway.route("/admin/api/v1/hkpSysDict/getDictByType", call -> Gateway.ok(dict(call.param("type", ""))));

        gateway.route("/admin/api/v1/hkpSysUserShop/getUserShopByShop", this::userShop);
        gateway.route("/admin/api/v1/hkpSysUser/exitTeam", this::exitTeam);

        gateway.route("/shop/api/v1/shop/identificate", this::identificate);
        gateway.route("/shop/api/v1/shop/noIdentificate", this::noIdentificate);
        gateway.route("/admin/api/v1/hkpSysUser/getIdcardInfo", this::idcardInfo);

        gateway.route("/broadcast/api/v1/carousel/getCarouselData", this::carouselData);
        gateway.route("/broadcast/file/uploadMaterial", this::uploadMaterial);
        gateway.route("/broadcast/file/deleteFile", this::deleteFiles);
        gateway.route("/broadcast/api/v1/carousel/save", call -> saveCarousel(call, false));
        gateway.route("/broadcast/api/v1/carousel/audit", call -> saveCarousel(call, true));
        gateway.route("/broadcast/api/v1/carousel/stop", this::stopCarousel);

        gateway.route("/shop/api/v1/shop/shopListForRepair", call -> Gateway.ok(repairShops(call.user)));
        gateway.route("/shop/api/v1/shopRepair/save", this::saveRepair);
        gateway.route("/shop/api/v1/shopRepair/list", call -> Gateway.ok(Gateway.page(repairsOf(call.user),
                call.intParam("page", 1), call.intParam("size", 10))));
        gateway.route("/shop/api/v1/shopRepair/detail", call -> {
            Map<String, Object> repair = store.row("repairs", "id", call.param("id"));
            return repair == null || !repairsOf(call.user).contains(repair) ? Gateway.fail("记录不存在") : Gateway.ok(repair);
        });

        gateway.route("/admin/api/v1/hkpSysUser/sweepingBindingServicer", this::bindServicer);
        gateway.route("/admin/api/v1/hkpSysUser/getServicerByAccount", call -> {
            Map<String, Object> agent = store.row("assistants", "account", call.param("account"));
            return agent == null ? Gateway.fail("客服不存在") : Gateway.ok(agentInfo(agent));
        });
    }

    /** The screens the back office has shipped and its customer-service agents. */
    private void seed() {
        for (int i = 1; i <= 6; i++) {
            Map<String, Object> screen = new LinkedHashMap<>();
            screen.put("code", String.format("JSM-SCREEN-%04d", i));
            screen.put("shopId", null);
            store.table("screens").add(screen);
        }
        store.table("assistants").add(agent("kf1001", "李娜", "13900001001"));
        store.table("assistants").add(agent("kf1002", "赵磊", "13900001002"));
    }

    private static Map<String, Object> agent(String account, String name, String mobile) {
        Map<String, Object> agent = new LinkedHashMap<>();
        agent.put("account", account);
        agent.put("code", "JSM-SERVICER:" + account);
        agent.put("name", name);
        agent.put("mobile", mobile);
        agent.put("company", "JSM客户服务中心");
        agent.put("avatar", "");
        return agent;
    }

    private static Map<String, Object> agentInfo(Map<String, Object> agent) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : Arrays.asList("avatar", "name", "mobile", "company")) {
            info.put(key, agent.get(key));
        }
        return info;
    }

    // ---- shop detail ----

    /** A shop row in the form ShopDetailBean reads. */
    private Map<String, Object> detail(Map<String, Object> shop) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", shop.get("id"));
        for (String key : Arrays.asList("name", "oaShopNo", "logo", "typeName", "province", "city", "area", "address",
                "businessStartTime", "businessEndTime")) {
            Object value = shop.get(key);
            detail.put(key, value == null ? "" : value);
        }
        detail.put("identificateStatus", authStatus(shop));
        return detail;
    }

    private static String authStatus(Map<String, Object> shop) {
        Object status = shop.get("identificateStatus");
        return status == null ? "未认证" : String.valueOf(status);
    }

    private boolean isOwner(Map<String, Object> shop, String phone) {
        return shop != null && String.valueOf(store.user(phone).get("userId")).equals(String.valueOf(shop.get("ownerId")));
    }

    private Gateway.Answer updateShop(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("id", call.param("shopId")));
        if (shop == null) {
            return Gateway.fail("店铺不存在");
        }
        if (!isOwner(shop, call.user)) {
            return Gateway.fail("只有店主可以修改店铺信息");
        }
        String name = call.param("name");
        if (name != null) {
            if (name.trim().isEmpty()) {
                return Gateway.fail("店铺名称不能为空");
            }
            shop.put("name", name.trim());
        }
        if (call.param("areaId") != null) {
            String[] names = areaNames(call.param("provinceId"), call.param("cityId"), call.param("areaId"));
            if (names == null) {
                return Gateway.fail("所在地区不存在");
            }
            shop.put("provinceId", call.param("provinceId"));
            shop.put("cityId", call.param("cityId"));
            shop.put("areaId", call.param("areaId"));
            shop.put("province", names[0]);
            shop.put("city", names[1]);
            shop.put("area", names[2]);
        }
        for (String key : Arrays.asList("address", "logo", "businessStartTime", "businessEndTime")) {
            if (call.param(key) != null) {
                shop.put(key, call.param(key));
            }
        }
        return Gateway.ok(true);
    }

    /** The province, city and county names of three ids that lie on one branch of the area tree, or null. */
    private static String[] areaNames(String provinceId, String cityId, String areaId) {
        for (Map<String, Object> p : AuthRoutes.areaTree()) {
            if (!String.valueOf(p.get("i")).equals(provinceId)) {
                continue;
            }
            for (Object c : (List<?>) p.get("s")) {
                Map<?, ?> city = (Map<?, ?>) c;
                if (!String.valueOf(city.get("i")).equals(cityId)) {
                    continue;
                }
                for (Object a : (List<?>) city.get("s")) {
                    Map<?, ?> area = (Map<?, ?>) a;
                    if (String.valueOf(area.get("i")).equals(areaId)) {
                        return new String[]{(String) p.get("n"), (String) city.get("n"), (String) area.get("n")};
                    }
                }
            }
        }
        return null;
    }

    /** Dictionary entries: key and value are the code, label the text. */
    static List<Map<String, Object>> dict(String type) {
        List<Map<String, Object>> entries = new ArrayList<>();
        String[] labels;
        switch (type) {
            case "sys_shop_type":
                labels = new String[]{"美发沙龙", "美容美体", "美甲美睫"};
                break;
            case "shop_repair_type":
                labels = new String[]{"显示屏故障", "路由器故障", "其他设备故障"};
                break;
            case "gender":
                labels = new String[]{"男", "女"};
                break;
            case "sys_pay_type":
                return OrderRoutes.payTypes(type);
            case "deduct_type":
                labels = WalletRoutes.DEDUCT_TYPES.values().toArray(new String[0]);
                break;
            default:
                labels = new String[0];
        }
        for (int i = 0; i < labels.length; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("key", String.valueOf(i + 1));
            entry.put("value", String.valueOf(i + 1));
            entry.put("label", labels[i]);
            entries.add(entry);
        }
        return entries;
    }

    // ---- shop team ----

    /** The staff row of a phone number in a shop, or null. */
    private Map<String, Object> staffRow(Object shopId, String phone) {
        for (Map<String, Object> staff : store.table("staff")) {
            if (String.valueOf(shopId).equals(String.valueOf(staff.get("shopId"))) && phone.equals(staff.get("phone"))) {
                return staff;
            }
        }
        return null;
    }

    private Gateway.Answer userShop(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        Map<String, Object> staff = shop == null ? null : staffRow(shop.get("id"), call.user);
        if (shop == null || (!isOwner(shop, call.user) && staff == null)) {
            return Gateway.fail("您不在该门店");
        }
        Map<String, Object> user = store.user(call.user);
        Map<String, Object> owner = null;
        for (Map<String, Object> u : store.users.values()) {
            if (String.valueOf(u.get("userId")).equals(String.valueOf(shop.get("ownerId")))) {
                owner = u;
            }
        }
        String position = "店主";
        if (staff != null) {
            Map<String, Object> row = store.row("positions", "id", staff.get("positionId"));
            Object name = row == null ? staff.get("positionName") : row.get("positionName") != null ? row.get("positionName") : row.get("name");
            position = name == null ? "店员" : String.valueOf(name);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopName", shop.get("name"));
        data.put("shopkeeperName", owner == null ? shop.get("ownerName") : owner.get("realName"));
        data.put("userName", user.get("realName"));
        data.put("userMobile", call.user);
        data.put("positionName", position);
        data.put("log", shop.get("logo"));
        return Gateway.ok(data);
    }

    /**
     * The owner cancels the shop with the SMS code sent for it: the shop and its staff go. Anyone
     * else leaves the shop's staff. Each user whose current shop it was moves to another shop of theirs.
     */
    private Gateway.Answer exitTeam(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null) {
            return Gateway.fail("店铺不存在");
        }
        Object shopId = shop.get("id");
        if (isOwner(shop, call.user)) {
            if (!store.useSms(call.user, call.param("code"))) {
                return Gateway.fail("验证码错误");
            }
            store.table("shops").remove(shop);
            store.table("staff").removeIf(s -> String.valueOf(shopId).equals(String.valueOf(s.get("shopId"))));
            for (Map<String, Object> screen : store.table("screens")) {
                if (String.valueOf(shopId).equals(String.valueOf(screen.get("shopId")))) {
                    screen.put("shopId", null);
                }
            }
        } else {
            Map<String, Object> staff = staffRow(shopId, call.user);
            if (staff == null) {
                return Gateway.fail("您不在该门店");
            }
            store.table("staff").remove(staff);
        }
        for (Map<String, Object> user : new ArrayList<>(store.users.values())) {
            if (String.valueOf(shopId).equals(String.valueOf(user.get("shopId")))) {
                moveToNextShop(user);
            }
        }
        return Gateway.ok(true);
    }

    /** Makes a shop the user owns, else one they work in, their current shop; with none the user is on their own ("3"). */
    private void moveToNextShop(Map<String, Object> user) {
        for (Map<String, Object> shop : store.table("shops")) {
            if (String.valueOf(user.get("userId")).equals(String.valueOf(shop.get("ownerId")))) {
                user.put("shopId", shop.get("id"));
                user.put("identityStatus", "1");
                return;
            }
        }
        for (Map<String, Object> staff : store.table("staff")) {
            if (String.valueOf(user.get("phone")).equals(String.valueOf(staff.get("phone")))
                    && store.row("shops", "id", staff.get("shopId")) != null) {
                user.put("shopId", staff.get("shopId"));
                user.put("identityStatus", "2");
                return;
            }
        }
        user.put("shopId", null);
        user.put("identityStatus", "3");
    }

    // ---- verification ----

    /** A shop verified by the code of a shipped screen: the screen is bound to it and the shop gets its number. */
    private Gateway.Answer identificate(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null || !isOwner(shop, call.user)) {
            return Gateway.fail("只有店主可以认证店铺");
        }
        Map<String, Object> screen = store.row("screens", "code", call.param("submitCode", "").trim());
        if (screen == null) {
            return Gateway.fail("无效的认证码，请扫描屏幕上的二维码");
        }
        if (screen.get("shopId") != null && !String.valueOf(screen.get("shopId")).equals(String.valueOf(shop.get("id")))) {
            return Gateway.fail("该屏幕已被其他店铺认证");
        }
        screen.put("shopId", shop.get("id"));
        if (shop.get("oaShopNo") == null || "".equals(shop.get("oaShopNo"))) {
            shop.put("oaShopNo", "OA" + shop.get("id"));
        }
        shop.put("identificateStatus", "已认证");
        shop.put("identificateType", "1");
        Map<String, Object> auth = authRow(shop, "1");
        auth.put("submitCode", screen.get("code"));
        auth.put("status", "已认证");
        return Gateway.ok(true);
    }

    private Map<String, Object> authRow(Map<String, Object> shop, String type) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("id", store.nextId());
        auth.put("shopId", shop.get("id"));
        auth.put("type", type);
        auth.put("createTime", now());
        store.table("auth").add(auth);
        return auth;
    }

    /** Papers for review: every photo must be a file uploaded here. */
    private Gateway.Answer noIdentificate(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null || !isOwner(shop, call.user)) {
            return Gateway.fail("只有店主可以认证店铺");
        }
        List<String> photos = Arrays.asList("certificatePath", "doorwayPath", "idcardBackPath", "idcardFacePath", "interiorPath");
        for (String key : photos) {
            if (store.row("files", "url", call.param(key)) == null) {
                return Gateway.fail("请上传完整的认证资料");
            }
        }
        if (call.param("idcardName", "").trim().isEmpty()) {
            return Gateway.fail("身份信息不完整");
        }
        Map<String, Object> auth = authRow(shop, "2");
        for (String key : photos) {
            auth.put(key, call.param(key));
        }
        auth.put("idcardName", call.param("idcardName"));
        auth.put("idcardNo", call.param("idcardNo"));
        auth.put("status", "认证中");
        shop.put("identificateStatus", "认证中");
        shop.put("identificateType", "2");
        return Gateway.ok(true);
    }

    /** Reads the front of an ID card uploaded here: the account holder's real name and ID number. */
    private Gateway.Answer idcardInfo(Gateway.Call call) {
        Map<String, Object> file = store.row("files", "url", call.param("url"));
        if (file == null || !"front".equals(call.param("side")) || ((Number) file.get("size")).longValue() == 0) {
            return Gateway.fail("识别失败，请重新上传身份证正面照片");
        }
        Map<String, Object> user = store.user(call.user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", user.get("realName"));
        info.put("cardNo", user.get("idCard"));
        return Gateway.ok(info);
    }

    // ---- uploads ----

    /** The fields and file of a multipart/form-data body; the file part's name, file name and size under "name", "name.filename", "name.size". */
    static Map<String, String> multipart(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            return fields;
        }
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                fields.put(name.group(1), file.group(1));
                fields.put(name.group(1) + ".filename", file.group(1));
                fields.put(name.group(1) + ".size", String.valueOf(content.length()));
            } else {
                fields.put(name.group(1), content);
            }
        }
        return fields;
    }

    /** Keeps a file uploaded in the call's "file" part under the url; false when the call carries none. */
    static boolean keepFile(Store store, Gateway.Call call, String url) {
        call.form.putAll(multipart(call.body));
        String name = call.form.get("file.filename");
        if (name == null || "0".equals(call.form.get("file.size"))) {
            return false;
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("url", url);
        file.put("name", name);
        file.put("size", Long.parseLong(call.form.get("file.size")));
        file.put("owner", call.user);
        store.table("files").add(file);
        return true;
    }

    // ---- carousel ----

    private Map<String, Object> shopOfNumber(String shopNum) {
        return shopNum == null || shopNum.isEmpty() ? null : store.row("shops", "oaShopNo", shopNum);
    }

    private int screensOf(Object shopId) {
        int n = 0;
        for (Map<String, Object> screen : store.table("screens")) {
            if (String.valueOf(shopId).equals(String.valueOf(screen.get("shopId")))) {
                n++;
            }
        }
        return n;
    }

    /** Reviews submitted by the shop this month. */
    private int auditsThisMonth(Object shopId) {
        String month = now().substring(0, 7);
        int n = 0;
        for (Map<String, Object> audit : store.table("carouselAudits")) {
            if (String.valueOf(shopId).equals(String.valueOf(audit.get("shopId"))) && String.valueOf(audit.get("time")).startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    private Gateway.Answer carouselData(Gateway.Call call) {
        Map<String, Object> shop = shopOfNumber(call.param("shopNum"));
        if (shop == null) {
            return Gateway.fail("店铺编号不存在");
        }
        Map<String, Object> carousel = store.row("carousel", "shopId", shop.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", carousel == null ? null : carousel.get("id"));
        data.put("businessId", carousel == null ? null : carousel.get("snapshotId"));
        data.put("name", carousel == null ? "" : carousel.get("name"));
        data.put("businessStatus", carousel == null ? EDITABLE : carousel.get("status"));
        int screens = screensOf(shop.get("id"));
        data.put("numActivation", screens);
        data.put("residuceNum", Math.max(0, AUDITS_PER_MONTH - auditsThisMonth(shop.get("id"))));
        boolean playing = carousel != null && (Integer) carousel.get("status") == PLAYING;
        data.put("successNum", playing ? screens : 0);
        data.put("failNum", 0);
        List<Map<String, Object>> files = new ArrayList<>();
        if (carousel != null) {
            for (Object fileId : (List<?>) carousel.get("fileIds")) {
                Map<String, Object> file = store.row("carouselFiles", "fileId", fileId);
                if (file != null) {
                    files.add(file);
                }
            }
        }
        data.put("advertFileDtoList", files);
        return Gateway.ok(data);
    }

    /** A picture (fileType 0) or a video (1) for a shop's carousel; answered as a Media with fileType 1 or 3. */
    private Gateway.Answer uploadMaterial(Gateway.Call call) {
        long fileId = store.nextId();
        String url = gateway.origin() + "/files/material-" + fileId;
        if (!keepFile(store, call, url)) {
            return Gateway.fail("请选择要上传的素材");
        }
        Map<String, Object> shop = shopOfNumber(call.param("oaShopNo"));
        if (shop == null) {
            return Gateway.fail("店铺编号不存在");
        }
        String type = call.param("fileType", "");
        if (!type.equals("0") && !type.equals("1")) {
            return Gateway.fail("只能上传图片或视频");
        }
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("fileId", fileId);
        media.put("shopId", shop.get("id"));
        media.put("name", call.form.get("file.filename"));
        media.put("fileType", type.equals("0") ? 1 : 3);
        media.put("duration", call.intParam("duration", 1));
        media.put("resourceUrl", url);
        media.put("ossPictureUrl", url);
        store.table("carouselFiles").add(media);
        return Gateway.ok(media);
    }

    private Gateway.Answer deleteFiles(Gateway.Call call) {
        for (String id : call.param("fileIdArray", "").split(",")) {
            Map<String, Object> file = store.row("carouselFiles", "fileId", id.trim());
            if (file == null || isListed(file.get("fileId"))) {
                continue;
            }
            store.table("carouselFiles").remove(file);
        }
        return Gateway.ok(true);
    }

    /** True while a saved carousel still lists the file. */
    private boolean isListed(Object fileId) {
        for (Map<String, Object> carousel : store.table("carousel")) {
            for (Object id : (List<?>) carousel.get("fileIds")) {
                if (String.valueOf(id).equals(String.valueOf(fileId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Saves the shop's carousel (its files in order); with audit it goes to review and uses one of the month's submissions. */
    private Gateway.Answer saveCarousel(Gateway.Call call, boolean audit) {
        Map<String, Object> shop = shopOfNumber(call.param("shopNum"));
        if (shop == null) {
            return Gateway.fail("店铺编号不存在");
        }
        Map<String, Object> carousel = store.row("carousel", "shopId", shop.get("id"));
        if (carousel != null && (Integer) carousel.get("status") != EDITABLE) {
            return Gateway.fail("审核中或投放中的轮播不能修改");
        }
        String name = call.param("carouselName", "").trim();
        if (name.isEmpty()) {
            return Gateway.fail("请输入轮播名称");
        }
        JsonElement list = call.json.get("fileList");
        List<JsonObject> files = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                files.add(e.getAsJsonObject());
            }
        }
        if (files.isEmpty()) {
            return Gateway.fail("请上传轮播素材");
        }
        if (files.size() > 4) {
            return Gateway.fail("轮播素材不能超过4个");
        }
        files.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        List<Object> fileIds = new ArrayList<>();
        for (JsonObject file : files) {
            JsonElement id = file.get("fileId");
            Map<String, Object> material = id == null || id.isJsonNull() ? null : store.row("carouselFiles", "fileId", id.getAsString());
            if (material == null || !String.valueOf(shop.get("id")).equals(String.valueOf(material.get("shopId")))) {
                return Gateway.fail("素材尚未上传完成");
            }
            fileIds.add(material.get("fileId"));
        }
        if (audit && auditsThisMonth(shop.get("id")) >= AUDITS_PER_MONTH) {
            return Gateway.fail("本月投放次数已用完");
        }
        if (carousel == null) {
            carousel = new LinkedHashMap<>();
            carousel.put("id", store.nextId());
            carousel.put("shopId", shop.get("id"));
            store.table("carousel").add(carousel);
        }
        String snapshotId = String.valueOf(store.nextId());
        carousel.put("snapshotId", snapshotId);
        carousel.put("name", name);
        carousel.put("fileIds", fileIds);
        carousel.put("status", audit ? REVIEW : EDITABLE);
        if (audit) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("shopId", shop.get("id"));
            record.put("carouselId", carousel.get("id"));
            record.put("time", now());
            store.table("carouselAudits").add(record);
            return Gateway.ok(true);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "保存成功");
        answer.put("data", snapshotId);
        return Gateway.raw(answer);
    }

    private Gateway.Answer stopCarousel(Gateway.Call call) {
        Map<String, Object> carousel = store.row("carousel", "id", call.param("id"));
        if (carousel == null) {
            return Gateway.fail("轮播不存在");
        }
        Map<String, Object> shop = store.row("shops", "id", carousel.get("shopId"));
        if (!isOwner(shop, call.user)) {
            return Gateway.fail("只有店主可以终止轮播");
        }
        if ((Integer) carousel.get("status") != PLAYING) {
            return Gateway.fail("轮播未在投放中");
        }
        carousel.put("status", EDITABLE);
        return Gateway.ok(true);
    }

    // ---- repairs ----

    /** The shops that a user owns or works in. */
    private List<Map<String, Object>> shopsOf(String phone) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : store.table("shops")) {
            if (isOwner(shop, phone) || staffRow(shop.get("id"), phone) != null) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private static String supportStaff(Map<String, Object> shop) {
        Object name = shop.get("supportStaffName");
        return name == null ? "技术支持 王工" : String.valueOf(name);
    }

    private List<Map<String, Object>> repairShops(String phone) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : shopsOf(phone)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", shop.get("id"));
            item.put("name", shop.get("name"));
            item.put("supportStaffName", supportStaff(shop));
            list.add(item);
        }
        return list;
    }

    private Gateway.Answer saveRepair(Gateway.Call call) {
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null || !shopsOf(call.user).contains(shop)) {
            return Gateway.fail("请先选择店铺");
        }
        String key = call.param("typeKey", "");
        Map<String, Object> type = null;
        for (Map<String, Object> entry : dict("shop_repair_type")) {
            if (entry.get("key").equals(key)) {
                type = entry;
            }
        }
        if (type == null) {
            return Gateway.fail("请选择本次提报的类型");
        }
        String remark = call.param("remark", "");
        if (remark.length() > 50) {
            return Gateway.fail("备注不能超过50个字");
        }
        Map<String, Object> repair = new LinkedHashMap<>();
        long id = store.nextId();
        repair.put("id", id);
        repair.put("repairNo", "BX" + id);
        repair.put("typeKey", key);
        repair.put("typeVal", type.get("label"));
        repair.put("shopId", shop.get("id"));
        repair.put("shopName", shop.get("name"));
        repair.put("shopAddress", "" + value(shop, "province") + value(shop, "city") + value(shop, "area") + value(shop, "address"));
        repair.put("supportStaffName", supportStaff(shop));
        repair.put("remark", remark);
        repair.put("createDate", now());
        repair.put("phone", call.user);
        store.table("repairs").add(0, repair);
        return Gateway.ok(true);
    }

    private static Object value(Map<String, Object> row, String key) {
        return row.get(key) == null ? "" : row.get(key);
    }

    /** Reports filed for the shops the user is in, newest first. */
    private List<Map<String, Object>> repairsOf(String phone) {
        List<Object> shopIds = new ArrayList<>();
        for (Map<String, Object> shop : shopsOf(phone)) {
            shopIds.add(String.valueOf(shop.get("id")));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> repair : store.table("repairs")) {
            if (shopIds.contains(String.valueOf(repair.get("shopId")))) {
                list.add(repair);
            }
        }
        return list;
    }

    // ---- customer-service agent ----

    private Gateway.Answer bindServicer(Gateway.Call call) {
        Map<String, Object> agent = store.row("assistants", "code", call.param("code", "").trim());
        if (agent == null) {
            return Gateway.fail("无效的客服二维码");
        }
        Map<String, Object> shop = store.row("shops", "id", call.param("shopId"));
        if (shop == null || !shopsOf(call.user).contains(shop)) {
            return Gateway.fail("店铺不存在");
        }
        shop.put("servicerAccount", agent.get("account"));
        shop.put("servicerName", agent.get("name"));
        return Gateway.ok(agent.get("account"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
