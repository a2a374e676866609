/*
 * Stand-in for the older app's html server, www.freight-hub.example: the html version list
 * (/mobile/html-resource.html?htmlId=<version>&out=json) names the files changed since the asked
 * version and the newest version; /m<resourcePath> serves each file (GBK text, or the bytes of an
 * image). The files come from the seed's "htmlResources", each with the version that last changed it.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.Base64;

public final class HtmlResourceApi {

    private HtmlResourceApi() {
    }

    static void register() {
        StandIn.host("www.freight-hub.example", HtmlResourceApi::serve);
    }

    private static void serve(Call call) {
        if (call.path().equals("/mobile/html-resource.html")) {
            list(call);
        } else if (call.path().startsWith("/m/")) {
            file(call, call.decodedPath().substring(2));
        } else {
            call.send(404, "text/plain", null);
        }
    }

    private static void list(Call call) {
        int htmlId;
        try {
            htmlId = Integer.parseInt(call.query("htmlId"));
        } catch (NumberFormatException e) {
            call.fail(400, "htmlId 无效");
            return;
        }
        JSONArray changed = new JSONArray();
        int newest = htmlId;
        JSONArray files = StandIn.store().getJSONArray("htmlResources");
        for (int i = 0; i < files.size(); i++) {
            JSONObject file = files.getJSONObject(i);
            newest = Math.max(newest, file.getIntValue("version"));
            if (file.getIntValue("version") > htmlId) {
                JSONObject resource = new JSONObject(true);
                resource.put("resourcePath", file.getString("resourcePath"));
                resource.put("resourceId", file.getIntValue("resourceId"));
                changed.add(resource);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("htmlResourceList", changed);
        data.put("htmlVersion", newest);
        call.ok(data);
    }

    private static void file(Call call, String resourcePath) {
        JSONArray files = StandIn.store().getJSONArray("htmlResources");
        for (int i = 0; i < files.size(); i++) {
            JSONObject file = files.getJSONObject(i);
            if (file.getString("resourcePath").equals(resourcePath)) {
                if (file.containsKey("base64")) {
                    call.send(200, "image/" + resourcePath.substring(resourcePath.lastIndexOf('.') + 1),
                            Base64.getDecoder().decode(file.getString("base64")));
                } else {
                    call.send(200, "text/html;charset=GBK", file.getString("content").getBytes(Charset.forName("GBK")));
                }
                return;
            }
        }
        call.send(404, "text/plain", null);
    }
}
