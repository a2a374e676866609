/*
 * Stand-in for AMap's web service as its search SDK calls it (restapi.amap.com): geocoding
 * (POST /v3/geocode/geo, form address, city, key) answered in AMap's v3 form from the seed's
 * "amapPlaces" (real places with their AMap coordinates), and the SDK's key check
 * (POST /v3/iasdkauth). An address matches the place of the same full name, else the longest place
 * name it starts with; an unknown address gets no geocode.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class AmapApi {

    private AmapApi() {
    }

    static void register() {
        StandIn.route("POST", "/v3/geocode/geo", AmapApi::geocode);
        StandIn.route("POST", "/v3/iasdkauth", AmapApi::keyCheck);
    }

    private static void geocode(Call call) {
        String address = call.form("address") == null ? "" : call.form("address");
        JSONObject found = null;
        JSONArray places = StandIn.store().getJSONArray("amapPlaces");
        for (int i = 0; i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            String name = place.getString("formatted_address");
            if (address.startsWith(name) && (found == null || name.length() > found.getString("formatted_address").length())) {
                found = place;
            }
        }
        JSONArray geocodes = new JSONArray();
        if (found != null) {
            geocodes.add(found);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", "1");
        answer.put("info", "OK");
        answer.put("infocode", "10000");
        answer.put("count", String.valueOf(geocodes.size()));
        answer.put("geocodes", geocodes);
        send(call, answer);
    }

    /**
     * The place of {@code code} (an adcode of "amapPlaces") as the app's LocationResponse: its
     * province, city and district codes and names; null for an unknown code.
     */
    static JSONObject location(String code) {
        JSONObject place = code == null ? null : place(code);
        if (place == null) {
            return null;
        }
        JSONObject location = new JSONObject(true);
        location.put("provinceNo", code.substring(0, 2) + "0000");
        location.put("provinceName", place.getString("province"));
        if (!code.endsWith("0000")) {
            location.put("cityNo", code.substring(0, 4) + "00");
            location.put("cityName", place.getString("city"));
        }
        if (!code.endsWith("00")) {
            location.put("districtNo", code);
            location.put("districtName", place.getString("district"));
        }
        return location;
    }

    /** The full name of the place of {@code code}, e.g. 浙江省杭州市. */
    static String fullName(String code) {
        return place(code).getString("formatted_address");
    }

    private static JSONObject place(String code) {
        JSONArray places = StandIn.store().getJSONArray("amapPlaces");
        for (int i = 0; i < places.size(); i++) {
            if (places.getJSONObject(i).getString("adcode").equals(code)) {
                return places.getJSONObject(i);
            }
        }
        return null;
    }

    private static void keyCheck(Call call) {
        JSONObject answer = new JSONObject(true);
        answer.put("status", "1");
        answer.put("info", "OK");
        answer.put("infocode", "10000");
        send(call, answer);
    }

    private static void send(Call call, JSONObject answer) {
        call.send(200, "application/json;charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
