/*
 * Stand-in for the insurance pages of www.cargo-portal.example that the older app opens in a
 * WebView: the driver's and the cargo owner's pay-insurance page of a waybill and the cargo owner's
 * waybill page. Plain HTML for the user of the request's mobileTicket header; without a known
 * ticket, a 401 page asking to sign in.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class InsuranceApi {

    private InsuranceApi() {
    }

    static void register() {
        StandIn.route("GET", "/insurance/driver/pay-insurance-mobile.html", call -> payPage(call, "司机投保"));
        StandIn.route("GET", "/insurance/cargo-owner/pay-insurance-mobile.html", call -> payPage(call, "货主投保"));
        StandIn.route("GET", "/m/cargo-owner-waybill-detail.html", InsuranceApi::waybillPage);
    }

    private static void payPage(Call call, String title) {
        JSONObject user = user(call);
        if (user == null) {
            return;
        }
        StringBuilder body = new StringBuilder()
                .append("<p>投保人：").append(user.getString("fullName")).append("</p>")
                .append("<p>运单：").append(call.query("waybillId")).append("</p>")
                .append("<p>货物类型：").append(call.query("cargoType")).append("</p>")
                .append("<p>支付方式：").append(call.query("paymentMethod")).append("</p>");
        if (call.query("insuredAmount") != null) {
            body.append("<p>保额：").append(call.query("insuredAmount")).append("</p>");
        }
        page(call, 200, title, body.toString());
    }

    private static void waybillPage(Call call) {
        if (user(call) != null) {
            page(call, 200, "运单详情", "<p>运单：" + call.query("waybillId") + "</p>");
        }
    }

    /** The user of the request's mobileTicket; otherwise answers the sign-in page and gives null. */
    private static JSONObject user(Call call) {
        List<JSONObject> found = UserApi.users("mobileTicket", call.header("mobileTicket"));
        if (found.isEmpty()) {
            page(call, 401, "请先登录", "<p>请先登录</p>");
            return null;
        }
        return found.get(0);
    }

    private static void page(Call call, int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        call.send(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
