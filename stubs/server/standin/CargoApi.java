/*
 * Stand-in for the freight platform's cargo endpoints (CargoServiceConfig on api.freight.example,
 * and the publish and line-removal URLs on api.example): the cargo board filtered by every field of
 * the request and paged, its filter options, the cargo detail with the owner's figures, following
 * owners and routes, the owner search, and the signed-in driver's vehicles and usual lines.
 * Collections of the seed: "cargo" (from/to are place codes of AmapApi's "amapPlaces"; loadDays
 * counts days from today), "cargoOwners", "cargoVehicleLengths", "cargoVehicleTypes", "attentions"
 * (an owner's organizationId, or a route's from/to codes, per userId), "driverVehicles" and
 * "usualLines". A place code matches a location when it is its province, city or district code.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class CargoApi {

    private CargoApi() {
    }

    static void register() {
        StandIn.route("POST", "/cargo/cargo/searchPre", CargoApi::searchPre);
        StandIn.route("POST", "/cargo/cargo/new_searchCargoForAppTwo", CargoApi::cargoList);
        StandIn.route("POST", "/cargo/cargo/cargoDetail", CargoApi::cargoDetail);
        StandIn.route("POST", "/cargo/attention/addOwnerAttention", call -> followOwner(call, call.form("organizationId")));
        StandIn.route("POST", "/hongtu/attention/addAttentionCargoOwner", call -> followOwner(call, call.form("cargoOwnerId")));
        StandIn.route("POST", "/hongtu/attention/getAttentionCargoOwnerPageByOrganizationId", CargoApi::watchedOwners);
        StandIn.route("POST", "/hongtu/attention/getAttentionLinePageByOrganizationId", CargoApi::watchedRoutes);
        StandIn.route("POST", "/hongtu/attention/addAttentionLine", CargoApi::followRoute);
        StandIn.route("POST", "/hongtu/attention/deleteAttentionById", CargoApi::unfollow);
        StandIn.route("POST", "/hongtu/user/getCargoOwners", CargoApi::searchOwners);
        StandIn.route("POST", "/cargo/emptyVehicle/vehicle/list", call -> vehicles(call, true));
        StandIn.route("POST", "/cargo/emptyVehicle/vehicle/listAll", call -> vehicles(call, false));
        StandIn.route("POST", "/cargo/emptyVehicle/vehicle/add", CargoApi::chooseVehicles);
        StandIn.route("POST", "/cargo/emptyVehicle/line/list", CargoApi::usualLines);
        StandIn.route("POST", "/cargo/emptyVehicle/line/add", CargoApi::addUsualLine);
        StandIn.route("POST", "/cargo/emptyVehicle/line/update", CargoApi::updateUsualLine);
        StandIn.host("api.example", CargoApi::byPath);
    }

    /** api.example carries the id in the path: publish/{id} and line/remove/{id}. */
    private static void byPath(Call call) {
        String path = call.path();
        if (path.startsWith("/cargo/emptyVehicle/vehicle/publish/")) {
            publish(call, path.substring(path.lastIndexOf('/') + 1));
        } else if (path.startsWith("/cargo/emptyVehicle/line/remove/")) {
            removeUsualLine(call, path.substring(path.lastIndexOf('/') + 1));
        } else {
            call.send(404, "text/plain", new byte[0]);
        }
    }

    private static void searchPre(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("loadTime", System.currentTimeMillis());
        data.put("vehicleLength", StandIn.store().getJSONArray("cargoVehicleLengths"));
        data.put("vehicleType", StandIn.store().getJSONArray("cargoVehicleTypes"));
        call.ok(data);
    }

    private static void cargoList(Call call) {
        JSONObject request = call.json();
        JSONObject attention = request.getString("attentionId") == null ? null
                : find("attentions", "atteId", request.getString("attentionId"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject cargo : all("cargo")) {
            JSONObject owner = find("cargoOwners", "organizationId", cargo.getString("organizationId"));
            if (within(cargo.getString("from"), request.getString("fromCode"))
                    && within(cargo.getString("to"), request.getString("toCode"))
                    && (blank(request.getString("cargoOwnerName")) || owner.getString("organizationName").contains(request.getString("cargoOwnerName")))
                    && equalOrUnset(String.valueOf(cargo.getIntValue("loadTimePart")), request.getString("loadTimePart"))
                    && equalOrUnset(loadDate(cargo), request.getString("loadTimeDate"))
                    && equalOrUnset(cargo.getString("vehicleLengthId"), request.getString("vehicleLengthId"))
                    && equalOrUnset(cargo.getString("vehicleTypeId"), request.getString("vehicleTypeId"))
                    && (request.getString("attentionId") == null || attention != null && matches(attention, cargo))
                    && (request.getString("vehicleId") == null || cargo.getJSONArray("invitedVehicleIds").contains(request.getString("vehicleId")))) {
                found.add(cargo);
            }
        }
        int limit = Math.max(1, request.getIntValue("limit"));
        int from = (Math.max(1, request.getIntValue("page")) - 1) * limit;
        JSONArray page = new JSONArray();
        for (int i = from; i < found.size() && i < from + limit; i++) {
            JSONObject cargo = listed(found.get(i));
            JSONObject extend = new JSONObject(true);
            extend.put("paymentMethod", found.get(i).getString("paymentMethod"));
            extend.put("mobile", owner(found.get(i)).getString("phone"));
            cargo.put("extend", extend);
            page.add(cargo);
        }
        JSONObject data = new JSONObject(true);
        data.put("isEndPage", from + limit >= found.size());
        data.put("fromAdrName", request.getString("fromAdrName"));
        data.put("toAdrName", request.getString("toAdrName"));
        data.put("cargoList", page);
        call.ok(data);
    }

    private static void cargoDetail(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject stored = find("cargo", "cargoId", call.form("cargoId"));
        if (stored == null) {
            call.fail(400, "货源不存在");
            return;
        }
        JSONObject data = new JSONObject(true);
        data.put("cargo", detailed(stored));
        data.put("cargoOwnerCountTotal", owner(stored));
        data.put("isAttention", ownerAttention(user, stored.getString("organizationId")) != null);
        data.put("isBigCargo", stored.get("isBigCargo"));
        data.put("showContentType", stored.get("showContentType"));
        data.put("currentUserId", user.getString("userId"));
        data.put("currentUserName", user.getString("userName"));
        data.putAll(QuotationApi.accounts(user));
        call.ok(data);
    }

    /** A cargo as its detail answers it: the board's row with the reference price, note and extend. */
    static JSONObject detailed(JSONObject stored) {
        JSONObject cargo = listed(stored);
        cargo.put("workoutPrice", stored.get("workoutPrice"));
        cargo.put("noDealCount", stored.get("noDealCount"));
        cargo.put("note", stored.get("note"));
        JSONObject extend = new JSONObject(true);
        extend.put("number", stored.get("number"));
        extend.put("loadTimeFmt", cargo.get("loadTimeFmt"));
        extend.put("paymentMethod", stored.get("paymentMethod"));
        extend.put("onlineTimeFmt", stored.get("onlineTimeFmt"));
        extend.put("mobile", owner(stored).getString("phone"));
        cargo.put("extend", extend);
        return cargo;
    }

    private static void followOwner(Call call, String organizationId) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        if (find("cargoOwners", "organizationId", organizationId) == null) {
            call.fail(400, "货主不存在");
        } else if (ownerAttention(user, organizationId) != null) {
            call.fail(400, "已关注该货主");
        } else {
            JSONObject attention = newAttention(user);
            attention.put("organizationId", organizationId);
            call.ok(attention.getString("atteId"));
        }
    }

    private static void followRoute(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        String from = levelCode(call, "attentionFrom");
        String to = levelCode(call, "attentionTo");
        if (from == null || to == null) {
            call.fail(400, "添加路线不能为空");
            return;
        }
        for (JSONObject attention : attentions(user)) {
            if (from.equals(attention.getString("from")) && to.equals(attention.getString("to"))) {
                call.fail(400, "已关注该路线");
                return;
            }
        }
        JSONObject attention = newAttention(user);
        attention.put("from", from);
        attention.put("to", to);
        call.ok(attention.getString("atteId"));
    }

    /** The code at the level the form names: district, city or province. */
    private static String levelCode(Call call, String prefix) {
        String level = call.form(prefix + "Level");
        String field = "3".equals(level) ? "District" : "2".equals(level) ? "City" : "1".equals(level) ? "Province" : null;
        return field == null || blank(call.form(prefix + field)) ? null : call.form(prefix + field);
    }

    private static void unfollow(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        for (JSONObject attention : attentions(user)) {
            if (attention.getString("atteId").equals(call.form("atteId"))) {
                StandIn.store().getJSONArray("attentions").remove(attention);
                call.ok(attention.getString("atteId"));
                return;
            }
        }
        call.fail(400, "关注不存在");
    }

    private static void watchedOwners(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject attention : page(call, attentions(user, "organizationId"))) {
            JSONObject owner = find("cargoOwners", "organizationId", attention.getString("organizationId"));
            JSONObject row = new JSONObject(true);
            row.put("atteId", attention.getString("atteId"));
            row.put("cargoOwnerName", owner.getString("organizationName"));
            row.put("avatar", owner.getString("avatar"));
            row.put("cargoCount", count(attention));
            list.add(row);
        }
        call.ok(list);
    }

    private static void watchedRoutes(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject attention : page(call, attentions(user, "from"))) {
            JSONObject row = new JSONObject(true);
            row.put("atteId", attention.getString("atteId"));
            row.put("atteFromName", AmapApi.fullName(attention.getString("from")));
            row.put("atteToName", AmapApi.fullName(attention.getString("to")));
            row.put("cargoCount", count(attention));
            list.add(row);
        }
        call.ok(list);
    }

    private static void searchOwners(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        String likeName = call.form("likeName");
        JSONArray list = new JSONArray();
        for (JSONObject owner : all("cargoOwners")) {
            if (!blank(likeName) && owner.getString("organizationName").contains(likeName)) {
                JSONObject row = new JSONObject(true);
                row.put("organizationId", owner.getIntValue("organizationId"));
                row.put("organizationName", owner.getString("organizationName"));
                row.put("avatar", owner.getString("avatar"));
                JSONObject byOwner = new JSONObject();
                byOwner.put("organizationId", owner.getString("organizationId"));
                row.put("cnt", count(byOwner));
                row.put("type", ownerAttention(user, owner.getString("organizationId")) == null ? 0 : 1);
                list.add(row);
            }
        }
        call.ok(list);
    }

    /** The driver's vehicles: all of them, or only those chosen to show as empty vehicles. */
    private static void vehicles(Call call, boolean chosenOnly) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject vehicle : owned("driverVehicles", user)) {
            if (chosenOnly && !vehicle.getBooleanValue("isChoose")) {
                continue;
            }
            JSONObject row = (JSONObject) vehicle.clone();
            row.remove("userId");
            int invited = 0;
            for (JSONObject cargo : all("cargo")) {
                invited += cargo.getJSONArray("invitedVehicleIds").contains(vehicle.getString("vehicleId")) ? 1 : 0;
            }
            row.put("cnt", invited);
            list.add(row);
        }
        call.ok(list);
    }

    /** vehicleIds (repeated, or one empty value) become the vehicles shown; the others are withdrawn. */
    private static void chooseVehicles(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        String raw = call.rawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("vehicleIds=") && pair.length() > "vehicleIds=".length()) {
                ids.add(URLDecoder.decode(pair.substring("vehicleIds=".length()), StandardCharsets.UTF_8));
            }
        }
        for (JSONObject vehicle : owned("driverVehicles", user)) {
            boolean chosen = ids.contains(vehicle.getString("vehicleId"));
            vehicle.put("isChoose", chosen);
            if (!chosen) {
                vehicle.put("status", 0);
            }
        }
        call.ok(null);
    }

    /** Publishing an empty vehicle shows it to owners; the same call on a published one withdraws it. */
    private static void publish(Call call, String id) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        for (JSONObject vehicle : owned("driverVehicles", user)) {
            if (vehicle.getString("id").equals(id) && vehicle.getBooleanValue("isChoose")) {
                vehicle.put("status", vehicle.getIntValue("status") == 1 ? 0 : 1);
                call.ok(null);
                return;
            }
        }
        call.fail(400, "车辆不存在");
    }

    private static void usualLines(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject line : owned("usualLines", user)) {
            JSONObject row = new JSONObject(true);
            row.put("id", line.getString("id"));
            for (String end : new String[]{"from", "to"}) {
                JSONObject place = AmapApi.location(line.getString(end));
                row.put(end + "ProvinceNo", place.getString("provinceNo"));
                row.put(end + "ProvinceName", place.getString("provinceName"));
                row.put(end + "CityNo", place.getString("cityNo"));
                row.put(end + "CityName", place.getString("cityName"));
                row.put(end + "DistrictNo", place.getString("districtNo"));
                row.put(end + "DistrictName", place.getString("districtName"));
            }
            list.add(row);
        }
        call.ok(list);
    }

    private static void addUsualLine(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null || !knownPlaces(call, call.query("startCode"), call.query("endCode"))) {
            return;
        }
        if (owned("usualLines", user).size() >= 5) {
            call.fail(400, "最多只能添加5条路线");
            return;
        }
        int id = 6000;
        for (JSONObject line : all("usualLines")) {
            id = Math.max(id, line.getIntValue("id"));
        }
        JSONObject line = new JSONObject(true);
        line.put("id", String.valueOf(id + 1));
        line.put("userId", user.getIntValue("userId"));
        line.put("from", call.query("startCode"));
        line.put("to", call.query("endCode"));
        StandIn.store().getJSONArray("usualLines").add(line);
        call.ok(null);
    }

    private static void updateUsualLine(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null || !knownPlaces(call, call.form("startCode"), call.form("endCode"))) {
            return;
        }
        for (JSONObject line : owned("usualLines", user)) {
            if (line.getString("id").equals(call.form("id"))) {
                line.put("from", call.form("startCode"));
                line.put("to", call.form("endCode"));
                call.ok(null);
                return;
            }
        }
        call.fail(400, "路线不存在");
    }

    private static void removeUsualLine(Call call, String id) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        for (JSONObject line : owned("usualLines", user)) {
            if (line.getString("id").equals(id)) {
                StandIn.store().getJSONArray("usualLines").remove(line);
                call.ok(null);
                return;
            }
        }
        call.fail(400, "路线不存在");
    }

    private static boolean knownPlaces(Call call, String start, String end) {
        if (AmapApi.location(start) == null || AmapApi.location(end) == null) {
            call.fail(400, "地址不正确");
            return false;
        }
        return true;
    }

    /** A cargo row as the board lists it: names for codes, the owner, the load date. */
    private static JSONObject listed(JSONObject stored) {
        JSONObject cargo = new JSONObject(true);
        for (String key : Arrays.asList("cargoId", "cargoName", "loadTimePart", "volume", "weight", "unitName",
                "allowBuyNow", "buyNow", "packagingTypeName", "isBigCargo")) {
            cargo.put(key, stored.get(key));
        }
        cargo.put("loadTimeFmt", loadDate(stored));
        cargo.put("from", AmapApi.location(stored.getString("from")));
        cargo.put("to", AmapApi.location(stored.getString("to")));
        cargo.put("vehicleLengthName", find("cargoVehicleLengths", "vehicleLengthId", stored.getString("vehicleLengthId")).getString("vehicleLengthName"));
        cargo.put("vehicleTypeName", find("cargoVehicleTypes", "vehicleTypeId", stored.getString("vehicleTypeId")).getString("vehicleTypeName"));
        JSONObject owner = owner(stored);
        JSONObject organization = new JSONObject(true);
        organization.put("organizationId", owner.getString("organizationId"));
        organization.put("organizationName", owner.getString("organizationName"));
        organization.put("organizationImg", owner.getString("avatar"));
        cargo.put("organization", organization);
        return cargo;
    }

    private static String loadDate(JSONObject cargo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, cargo.getIntValue("loadDays"));
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Whether a cargo falls under an attention: the owner's cargo, or cargo along the route. */
    private static boolean matches(JSONObject attention, JSONObject cargo) {
        if (attention.containsKey("organizationId")) {
            return attention.getString("organizationId").equals(cargo.getString("organizationId"));
        }
        return within(cargo.getString("from"), attention.getString("from")) && within(cargo.getString("to"), attention.getString("to"));
    }

    private static int count(JSONObject attention) {
        int count = 0;
        for (JSONObject cargo : all("cargo")) {
            count += matches(attention, cargo) ? 1 : 0;
        }
        return count;
    }

    /** Whether the place {@code code} lies in the region {@code region} (unset: everywhere). */
    private static boolean within(String code, String region) {
        if (blank(region)) {
            return true;
        }
        JSONObject place = AmapApi.location(code);
        return region.equals(place.getString("provinceNo")) || region.equals(place.getString("cityNo"))
                || region.equals(place.getString("districtNo"));
    }

    private static JSONObject newAttention(JSONObject user) {
        int id = 3000;
        for (JSONObject attention : all("attentions")) {
            id = Math.max(id, attention.getIntValue("atteId"));
        }
        JSONObject attention = new JSONObject(true);
        attention.put("atteId", String.valueOf(id + 1));
        attention.put("userId", user.getIntValue("userId"));
        StandIn.store().getJSONArray("attentions").add(attention);
        return attention;
    }

    private static JSONObject ownerAttention(JSONObject user, String organizationId) {
        for (JSONObject attention : attentions(user)) {
            if (organizationId.equals(attention.getString("organizationId"))) {
                return attention;
            }
        }
        return null;
    }

    private static List<JSONObject> attentions(JSONObject user) {
        return owned("attentions", user);
    }

    static List<JSONObject> attentions(JSONObject user, String kind) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject attention : attentions(user)) {
            if (attention.containsKey(kind)) {
                found.add(attention);
            }
        }
        return found;
    }

    private static List<JSONObject> page(Call call, List<JSONObject> rows) {
        int size = Math.max(1, Integer.parseInt(call.form("pageSize")));
        int from = (Math.max(1, Integer.parseInt(call.form("pageNum"))) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static List<JSONObject> owned(String table, JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : all(table)) {
            if (row.getIntValue("userId") == user.getIntValue("userId")) {
                found.add(row);
            }
        }
        return found;
    }

    static JSONObject owner(JSONObject cargo) {
        return find("cargoOwners", "organizationId", cargo.getString("organizationId"));
    }

    private static List<JSONObject> all(String table) {
        JSONArray rows = StandIn.store().getJSONArray(table);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(String table, String key, String value) {
        for (JSONObject row : all(table)) {
            if (row.getString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static boolean equalOrUnset(String value, String wanted) {
        return blank(wanted) || wanted.equals(value);
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }
}
