/*
 * Stand-in for the app's own endpoints that the code does not name (see README): the app-info check
 * (GET /app/appInfo?versionCode= on driver.freight-app.example) answers the newest of the seed's
 * "appReleases", forced when any release newer than the asking version is forced, with the
 * coordinate upload interval of "appConfig"; its APK is the file "appFiles" holds under its name
 * (GET /app/apk?name=), served as that many bytes. The coordinate upload (POST /coordinate/upload on www.freight.example,
 * BuildConfig.BASE_URL_COORDINATE) keeps each signed-in driver's points in the store's
 * "coordinates" under the userId.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public final class AppApi {

    private AppApi() {
    }

    static void register() {
        StandIn.route("GET", "/app/appInfo", AppApi::appInfo);
        StandIn.route("POST", "/coordinate/upload", AppApi::uploadCoordinate);
        StandIn.route("GET", "/app/apk", AppApi::apk);
    }

    /** The points a driver uploaded, oldest first. */
    public static JSONArray coordinates(int userId) {
        synchronized (StandIn.class) {
            JSONArray points = StandIn.table("coordinates").getJSONArray(String.valueOf(userId));
            return points == null ? new JSONArray() : points;
        }
    }

    private static void appInfo(Call call) {
        int versionCode;
        try {
            versionCode = Integer.parseInt(call.query("versionCode"));
        } catch (NumberFormatException e) {
            call.fail(400, "版本号不正确");
            return;
        }
        JSONArray releases = StandIn.store().getJSONArray("appReleases");
        JSONObject newest = null;
        boolean force = false;
        for (int i = 0; i < releases.size(); i++) {
            JSONObject release = releases.getJSONObject(i);
            if (newest == null || release.getIntValue("versionCode") > newest.getIntValue("versionCode")) {
                newest = release;
            }
            force |= release.getIntValue("versionCode") > versionCode && release.getBooleanValue("force");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("newestVersionCode", newest.getIntValue("versionCode"));
        answer.put("forceUpgrade", force);
        answer.put("upgradeDescribe", newest.getString("describe"));
        answer.put("apkDownloadUrl", "http://" + call.host() + "/app/apk?name=" + newest.getString("apk"));
        answer.put("coordinateUploadInterval", StandIn.store().getJSONObject("appConfig").getLongValue("coordinateUploadInterval"));
        call.ok(answer);
    }

    /** A stored APK, a file of the size "appFiles" gives for its name (404 when it has none). */
    private static void apk(Call call) {
        Integer size = StandIn.store().getJSONObject("appFiles").getInteger(call.query("name"));
        if (size == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        byte[] file = new byte[size];
        Arrays.fill(file, (byte) 'A');
        call.send(200, "application/vnd.android.package-archive", file);
    }

    private static void uploadCoordinate(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject point = call.json();
        Double lat = point.getDouble("lat");
        Double lng = point.getDouble("lng");
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            call.fail(400, "坐标不正确");
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            format.setLenient(false);
            format.parse(point.getString("operate_time"));
        } catch (ParseException | NullPointerException e) {
            call.fail(400, "时间格式不正确");
            return;
        }
        JSONObject kept = new JSONObject(true);
        kept.put("lat", lat);
        kept.put("lng", lng);
        kept.put("operate_time", point.getString("operate_time"));
        JSONObject table = StandIn.table("coordinates");
        String key = user.getString("userId");
        if (table.getJSONArray(key) == null) {
            table.put(key, new JSONArray());
        }
        table.getJSONArray(key).add(kept);
        call.ok(null);
    }
}
