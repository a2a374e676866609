/*
 * Stand-in for the app server's waybill endpoints (BillServiceConfig on driver.freight-app.example,
 * /lhb/waybill/...): the signed-in driver's waybills (the seed's "waybills", each naming its cargo
 * in "waybillCargos") listed by state with paging and a search over number, contract, plate and
 * driver name; the detail; the state timeline; and the driver's actions, each moving the waybill
 * on as the app expects next and adding to its timeline: confirm (2 -> 3) or reject (2 -> 90),
 * agree or reject a price adjustment, cancel (1 -> 0), depart (1/3, not started -> 3 started),
 * apply for receipt (1/3 started -> 4), the receipt images (kept as backImg, "a,b,c"), and the
 * comment on the cargo owner (7/9 -> 10). List -1 holds the unfinished states, list 10 the others.
 * GET contract_print?waybillId= answers the waybill's transport contract as a plain HTML page.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BillApi {

    private static final String PATH = "/lhb/waybill/";
    private static final List<Integer> UNFINISHED = Arrays.asList(1, 2, 3, 4, 6, 7, 9);

    private BillApi() {
    }

    /** An action on one of the signed-in driver's waybills. */
    private interface Action {
        void run(Call call, JSONObject waybill);
    }

    static void register() {
        StandIn.route("POST", PATH + "driver/shippingList", BillApi::list);
        on("getDriverShippingDetail", (call, waybill) -> call.ok(detail(waybill)));
        on("getWaybillState", BillApi::timeline);
        on("confirmWaybillByDriver", (call, waybill) -> move(call, waybill, 2, 3, "运输中", "司机已确认运单", null));
        on("driver/rejectWaybill", (call, waybill) -> move(call, waybill, 2, 90, "已驳回", "司机已驳回运单", null));
        on("driver/cancel-trade", (call, waybill) -> move(call, waybill, 1, 0, "已取消", "司机取消交易", "取消成功"));
        on("driver/compensation", (call, waybill) -> adjust(call, waybill, 1));
        on("driver/rejectcompensation", (call, waybill) -> adjust(call, waybill, 0));
        on("driver/modifyStartShipmentState", (call, waybill) -> ship(call, waybill, false));
        on("driver/apply-for-receipt", (call, waybill) -> ship(call, waybill, true));
        on("upload/back_image_app", BillApi::backImage);
        on("driver/toComment", BillApi::commentData);
        StandIn.route("POST", PATH + "comment/comment_on_co", BillApi::comment);
        on("GET", "contract_print", BillApi::contract);
    }

    /** The stored waybill with {@code id}, or null. */
    public static JSONObject waybill(int id) {
        synchronized (StandIn.class) {
            JSONArray waybills = StandIn.store().getJSONArray("waybills");
            for (int i = 0; i < waybills.size(); i++) {
                if (waybills.getJSONObject(i).getIntValue("waybillId") == id) {
                    return waybills.getJSONObject(i);
                }
            }
            return null;
        }
    }

    private static void on(String path, Action action) {
        on("POST", path, action);
    }

    /** Routes {@code path} to {@code action} on the driver's waybill named by the form's (GET: query's) waybillId. */
    private static void on(String method, String path, Action action) {
        StandIn.route(method, PATH + path, call -> {
            JSONObject user = UserApi.signedIn(call);
            if (user == null) {
                return;
            }
            String id = method.equals("GET") ? call.query("waybillId") : call.form("waybillId");
            JSONObject waybill = id == null ? null : waybill(Integer.parseInt(id));
            if (waybill == null || waybill.getIntValue("driverUserId") != user.getIntValue("userId")) {
                call.fail(400, "运单不存在");
            } else {
                action.run(call, waybill);
            }
        });
    }

    private static void list(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        int states = Integer.parseInt(call.form("states"));
        int limit = Integer.parseInt(call.form("limit"));
        int page = Integer.parseInt(call.form("page"));
        String no = call.form("no") == null ? "" : call.form("no").trim();
        List<JSONObject> found = new ArrayList<>();
        JSONArray waybills = StandIn.store().getJSONArray("waybills");
        for (int i = 0; i < waybills.size(); i++) {
            JSONObject waybill = waybills.getJSONObject(i);
            int state = waybill.getIntValue("state");
            boolean inList = states == -1 ? UNFINISHED.contains(state) : states == 10 ? !UNFINISHED.contains(state) : states == state;
            if (waybill.getIntValue("driverUserId") == user.getIntValue("userId") && inList && matches(waybill, no)) {
                found.add(waybill);
            }
        }
        found.sort((a, b) -> b.getIntValue("waybillId") - a.getIntValue("waybillId"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            rows.add(row(found.get(i)));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("shippingList", rows);
        answer.put("isEndPage", page * limit >= found.size());
        answer.put("state", String.valueOf(states));
        call.ok(answer);
    }

    private static boolean matches(JSONObject waybill, String no) {
        for (String key : new String[]{"waybillNumber", "contractNumber", "vehicleNo", "driverName"}) {
            if (waybill.getString(key) != null && waybill.getString(key).contains(no)) {
                return true;
            }
        }
        return false;
    }

    /** A list row: the cargo, the waybill and the flat display fields. */
    private static JSONObject row(JSONObject waybill) {
        JSONObject cargo = cargo(waybill);
        JSONObject row = new JSONObject(true);
        row.put("cargo", cargo);
        row.put("waybill", core(waybill));
        row.put("headImg", cargo.getJSONObject("organization").getString("organizationImg"));
        row.put("waybillStatus", waybill.getString("stateName"));
        row.put("fromAddress", place(cargo.getJSONObject("from")));
        row.put("toAddress", place(cargo.getJSONObject("to")));
        row.put("realWeight", waybill.getFloatValue("realWeight"));
        row.put("realVolume", waybill.getFloatValue("realVolume"));
        row.put("realPrice", waybill.getString("realPrice"));
        row.put("cargoUnit", cargo.getString("unitName"));
        row.put("totalPrice", waybill.getString("totalPrice"));
        row.put("waybillDealTime", waybill.getString("dealTime"));
        return row;
    }

    private static JSONObject detail(JSONObject waybill) {
        JSONObject cargo = cargo(waybill);
        JSONObject detail = new JSONObject(true);
        detail.put("waybill", core(waybill));
        detail.put("cargo", cargo);
        detail.put("cargoOwner", cargo.getJSONObject("owner"));
        detail.put("stateName", waybill.getString("stateName"));
        detail.put("fromAddress", place(cargo.getJSONObject("from")));
        detail.put("toAddress", place(cargo.getJSONObject("to")));
        detail.put("driverUser", person("fullname", waybill.getString("driverName")));
        detail.put("vehicle", person("vehicleNo", waybill.getString("vehicleNo")));
        detail.put("quoteUser", person("fullName", waybill.getString("quoteUserName")));
        detail.put("payeeUser", person("fullName", waybill.getString("payeeName")));
        detail.put("isShowPrice", true);
        for (String key : new String[]{"totalPrice", "theDealPrice", "loadingTime", "loadTimePart", "waybillAdjustment",
                "prepaymentDetails", "waybillPrepayment", "swaybillPayOrder", "waybillPayOrderLists"}) {
            detail.put(key, waybill.get(key));
        }
        return detail;
    }

    /** The waybill's own fields as the app reads them (WayBillResponse). */
    private static JSONObject core(JSONObject waybill) {
        JSONObject core = new JSONObject(true);
        for (String key : new String[]{"waybillId", "waybillNumber", "contractNumber", "state", "ifStartShipment",
                "realWeight", "realVolume", "realPrice", "backImg", "claimsNote"}) {
            core.put(key, waybill.get(key));
        }
        return core;
    }

    private static JSONObject cargo(JSONObject waybill) {
        JSONArray cargos = StandIn.store().getJSONArray("waybillCargos");
        for (int i = 0; i < cargos.size(); i++) {
            if (cargos.getJSONObject(i).getString("cargoId").equals(waybill.getString("cargoId"))) {
                return cargos.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no cargo " + waybill.getString("cargoId"));
    }

    private static String place(JSONObject location) {
        return location.getString("provinceName") + location.getString("cityName")
                + (location.getString("districtName") == null ? "" : location.getString("districtName"));
    }

    private static JSONObject person(String key, String name) {
        if (name == null) {
            return null;
        }
        JSONObject person = new JSONObject(true);
        person.put(key, name);
        return person;
    }

    /** The transport contract: numbers, parties, ends, cargo and price. */
    private static void contract(Call call, JSONObject waybill) {
        JSONObject cargo = cargo(waybill);
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>运输协议</title></head><body><h1>运输协议</h1>"
                + "<p>运单号：" + waybill.getString("waybillNumber") + "</p>"
                + "<p>合同编号：" + waybill.getString("contractNumber") + "</p>"
                + "<p>托运方：" + cargo.getJSONObject("owner").getString("organizationName") + "</p>"
                + "<p>承运方：" + waybill.getString("driverName") + "（" + waybill.getString("vehicleNo") + "）</p>"
                + "<p>起运地：" + place(cargo.getJSONObject("from")) + "</p>"
                + "<p>目的地：" + place(cargo.getJSONObject("to")) + "</p>"
                + "<p>货物：" + cargo.getString("cargoName") + "</p>"
                + "<p>运价：" + waybill.getString("realPrice") + "元/" + cargo.getString("unitName")
                + "，总价：" + waybill.getString("totalPrice") + "元</p></body></html>";
        call.send(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void timeline(Call call, JSONObject waybill) {
        JSONObject answer = new JSONObject(true);
        answer.put("waybillNum", waybill.getString("waybillNumber"));
        answer.put("waybillStateList", waybill.getJSONArray("history"));
        if (waybill.getString("backImg") != null) {
            JSONObject backImgMap = new JSONObject(true);
            backImgMap.put("backImgUrlList", waybill.getString("backImg").split(","));
            backImgMap.put("uploadImageTime", waybill.getLongValue("backImgTime"));
            answer.put("backImgMap", backImgMap);
        }
        call.ok(answer);
    }

    /** Moves a waybill in state {@code from} to {@code to}; any other state is refused. */
    private static void move(Call call, JSONObject waybill, int from, int to, String stateName, String action, String answer) {
        if (waybill.getIntValue("state") != from) {
            call.fail(400, "运单状态已改变，请刷新");
            return;
        }
        waybill.put("state", to);
        waybill.put("stateName", stateName);
        record(waybill, to, action, null);
        call.ok(answer);
    }

    /** Agrees to (1) or rejects (0) the cargo owner's pending price adjustment. */
    private static void adjust(Call call, JSONObject waybill, int status) {
        JSONObject adjustment = waybill.getJSONObject("waybillAdjustment");
        if (adjustment == null || adjustment.getIntValue("status") != -1) {
            call.fail(400, "没有待处理的运费调整");
            return;
        }
        adjustment.put("status", status);
        if (status == 1) {
            waybill.put("totalPrice", waybill.getString("theDealPrice"));
        }
        record(waybill, waybill.getIntValue("state"), status == 1 ? "司机同意调整运费" : "司机驳回调整运费", null);
        call.ok(null);
    }

    /** Departure ({@code receipt} false) or the application for receipt, from the given address. */
    private static void ship(Call call, JSONObject waybill, boolean receipt) {
        int state = waybill.getIntValue("state");
        if ((state != 1 && state != 3) || waybill.getBooleanValue("ifStartShipment") != receipt) {
            call.fail(400, "运单状态已改变，请刷新");
            return;
        }
        JSONObject extend = new JSONObject(true);
        if (call.form("applyAddress") != null) {
            extend.put(receipt ? "applyAddress" : "shipmentAddress", call.form("applyAddress"));
            extend.put("longitude", call.form("longitude"));
            extend.put("latitude", call.form("latitude"));
        }
        waybill.put("ifStartShipment", true);
        waybill.put("state", receipt ? 4 : 3);
        waybill.put("stateName", receipt ? "已到达待卸货" : "运输中");
        record(waybill, receipt ? 4 : 3, receipt ? "司机申请签收" : "司机已起运", extend);
        call.ok(null);
    }

    private static void backImage(Call call, JSONObject waybill) {
        List<String> urls = new ArrayList<>();
        for (String key : new String[]{"backImgUrl1", "backImgUrl2", "backImgUrl3"}) {
            String url = call.form(key);
            if (url != null && !url.isEmpty()) {
                if (!uploaded(url)) {
                    call.fail(400, "回单图片不存在: " + url);
                    return;
                }
                urls.add(url);
            }
        }
        int state = waybill.getIntValue("state");
        if (urls.isEmpty() || (state != 4 && state != 6)) {
            call.fail(400, urls.isEmpty() ? "请上传回单" : "运单状态已改变，请刷新");
            return;
        }
        waybill.put("backImg", String.join(",", urls));
        waybill.put("backImgTime", System.currentTimeMillis());
        waybill.put("backImgLocation", call.form("lng") == null ? null : call.form("lng") + "," + call.form("lat"));
        call.ok(null);
    }

    /** Whether an OSS bucket of the stand-in holds {@code key}. */
    private static boolean uploaded(String key) {
        JSONArray buckets = StandIn.store().getJSONArray("ossBuckets");
        for (int i = 0; i < buckets.size(); i++) {
            if (OssApi.object(buckets.getJSONObject(i).getString("name"), key) != null) {
                return true;
            }
        }
        return false;
    }

    private static void commentData(Call call, JSONObject waybill) {
        JSONObject owner = cargo(waybill).getJSONObject("owner");
        JSONObject answer = new JSONObject(true);
        answer.put("organizationName", owner.getString("organizationName"));
        answer.put("organizationPhone", owner.getString("phone"));
        answer.put("averagePayCycle", owner.getString("averagePayTimeStr"));
        answer.put("dealCount", owner.getIntValue("dealCount"));
        answer.put("releaseCount", owner.getIntValue("releaseCount"));
        answer.put("dealRate", owner.getString("dealRateStr"));
        answer.put("comment", StandIn.store().getJSONArray("waybillCommentOptions"));
        call.ok(answer);
    }

    /** The comment on the cargo owner of the driver's waybill for {@code cargoId} that awaits one. */
    private static void comment(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject waybill = null;
        JSONArray waybills = StandIn.store().getJSONArray("waybills");
        for (int i = 0; i < waybills.size(); i++) {
            JSONObject candidate = waybills.getJSONObject(i);
            int state = candidate.getIntValue("state");
            if (candidate.getIntValue("driverUserId") == user.getIntValue("userId") && (state == 7 || state == 9)
                    && candidate.getString("cargoId").equals(call.form("cargoId"))) {
                waybill = candidate;
            }
        }
        String note = unescape(call.form("note"));
        String comments = call.form("comments") == null ? "" : call.form("comments").trim();
        if (waybill == null) {
            call.fail(400, "没有待评价的运单");
        } else if (note.isEmpty() && comments.isEmpty()) {
            call.fail(400, "请先进行评价！");
        } else {
            JSONObject comment = new JSONObject(true);
            comment.put("note", note);
            comment.put("commentIds", comments.isEmpty() ? new String[0] : comments.split(",\\s*"));
            waybill.put("ownerComment", comment);
            waybill.put("state", 10);
            waybill.put("stateName", "已完成");
            record(waybill, 17, "司机已评价货主", null);
            call.ok("评价成功");
        }
    }

    /** Decodes the app's "\\u..." form of the note: each character as "\\u" and its hex code. */
    private static String unescape(String escaped) {
        StringBuilder text = new StringBuilder();
        for (String code : (escaped == null ? "" : escaped).split("\\\\u")) {
            if (!code.isEmpty()) {
                text.append((char) Integer.parseInt(code, 16));
            }
        }
        return text.toString();
    }

    private static void record(JSONObject waybill, int state, String action, JSONObject extend) {
        JSONObject item = new JSONObject(true);
        item.put("waybillState", state);
        item.put("waybillActionText", action);
        item.put("happenTimeText", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        item.put("extend", extend);
        waybill.getJSONArray("history").add(0, item);
    }
}
