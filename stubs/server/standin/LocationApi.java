/*
 * Part of the backend stand-in (see StandIn): the location report of the older app and its Cordova
 * plugins, GET /map/update-location.html?userId&lat&lng&out=json (on www.freight-service.example and
 * www.cargo-portal.example). Keeps each reported point with the reporter's mobileTicket and answers
 * {code, data:{htmlVersion}} with the newest version of the app's pages (of HtmlResourceApi's "htmlResources").
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class LocationApi {

    private LocationApi() {
    }

    static void register() {
        StandIn.route("GET", "/map/update-location.html", LocationApi::report);
    }

    /** The points reported so far, oldest first: userId, lat, lng, mobileTicket. */
    public static List<JSONObject> reported() {
        synchronized (StandIn.class) {
            JSONArray points = StandIn.store().getJSONArray("reportedLocations");
            return points == null ? new ArrayList<>() : points.toJavaList(JSONObject.class);
        }
    }

    private static void report(Call call) {
        JSONObject point = new JSONObject(true);
        try {
            point.put("userId", Long.parseLong(call.query("userId")));
            point.put("lat", Double.parseDouble(call.query("lat")));
            point.put("lng", Double.parseDouble(call.query("lng")));
        } catch (RuntimeException e) {
            call.fail(400, "userId, lat and lng are numbers");
            return;
        }
        point.put("mobileTicket", call.header("mobileTicket"));
        JSONArray points = StandIn.store().getJSONArray("reportedLocations");
        if (points == null) {
            points = new JSONArray();
            StandIn.store().put("reportedLocations", points);
        }
        points.add(point);
        int newest = 0;
        JSONArray files = StandIn.store().getJSONArray("htmlResources");
        for (int i = 0; i < files.size(); i++) {
            newest = Math.max(newest, files.getJSONObject(i).getIntValue("version"));
        }
        JSONObject data = new JSONObject(true);
        data.put("htmlVersion", newest);
        call.ok(data);
    }
}
