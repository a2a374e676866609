/*
 * Stand-in for the app server's verification-code endpoints (CommonServiceConfig's register, login
 * and password-reset URLs on driver.app.example; UserServiceConfig's bind and validate URLs on
 * driver.freight.example). Each sends a fresh four-digit code, keeps it per purpose and phone in
 * the store's "verifyCodes" (the latest one counts) and answers the masked phone it went to.
 * Requests are refused as the app expects: a malformed phone, a phone already used at
 * registration, no or several accounts for a login or reset phone, an unknown user name or one
 * without a phone. Accounts are the seed's "users" ({userName, phone, mobileTicket, ...}).
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

public final class CommonApi {

    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String RESET = "reset";
    public static final String BIND = "bind";
    public static final String VALIDATE = "validate";

    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonApi() {
    }

    static void register() {
        StandIn.route("POST", "/hongtu/user/sendRegisterVerificationCode", CommonApi::registerCode);
        StandIn.route("POST", "/hongtu/m/user/sendPhoneLoginVerificationCode", CommonApi::loginCode);
        StandIn.route("POST", "/hongtu/user/sendRetrieveProveVerificationCode", CommonApi::resetByUserNameCode);
        StandIn.route("POST", "/hongtu/m/user/sendRetrieveProveVerificationCodeByPhone", CommonApi::resetByPhoneCode);
        StandIn.route("POST", "/hongtu/m/user/sendAssociatedPhoneCode", CommonApi::bindCode);
        StandIn.route("POST", "/hongtu/user/sendVerificationPhoneCode", CommonApi::validateCode);
    }

    /** The latest code sent for {@code purpose} (one of the constants) to {@code phone}, or null. */
    public static String code(String purpose, String phone) {
        synchronized (StandIn.class) {
            JSONObject sent = StandIn.table("verifyCodes").getJSONObject(purpose + ":" + phone);
            return sent == null ? null : sent.getString("code");
        }
    }

    private static void registerCode(Call call) {
        String phone = call.form("phone");
        if (validPhone(call, phone)) {
            if (UserApi.users("phone", phone).isEmpty()) {
                send(call, REGISTER, phone, call.form("mode"));
            } else {
                call.fail(400, "手机号已被使用");
            }
        }
    }

    private static void loginCode(Call call) {
        String phone = call.form("phone");
        if (validPhone(call, phone) && UserApi.onlyUserWithPhone(call, phone, "没有对应账号", "您的手机号码绑定了多个账号，请用用户名登录") != null) {
            send(call, LOGIN, phone, call.form("mode"));
        }
    }

    private static void resetByPhoneCode(Call call) {
        String phone = call.form("phoneNumber");
        if (validPhone(call, phone) && UserApi.onlyUserWithPhone(call, phone, "未找到相关账户", "该手机绑定多个帐号，请使用用户名找回") != null) {
            send(call, RESET, phone, call.form("mode"));
        }
    }

    private static void resetByUserNameCode(Call call) {
        JSONObject user = UserApi.user(call.form("userName"));
        if (user == null) {
            call.fail(400, "用户名不存在");
        } else if (!isPhone(user.getString("phone"))) {
            call.fail(400, "当前用户手机号绑定异常,验证码发送失败");
        } else {
            send(call, RESET, user.getString("phone"), call.form("mode"));
        }
    }

    private static void bindCode(Call call) {
        String phone = call.form("phoneNumber");
        if (validPhone(call, phone)) {
            send(call, BIND, phone, call.form("mode"));
        }
    }

    /** Sends to the phone of the signed-in user (the mobileTicket header). */
    private static void validateCode(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        if (!isPhone(user.getString("phone"))) {
            call.fail(400, "当前用户手机号绑定异常,验证码发送失败");
        } else {
            send(call, VALIDATE, user.getString("phone"), "1");
        }
    }

    private static void send(Call call, String purpose, String phone, String mode) {
        JSONObject sent = new JSONObject(true);
        sent.put("code", String.format("%04d", RANDOM.nextInt(10_000)));
        sent.put("mode", mode);
        StandIn.table("verifyCodes").put(purpose + ":" + phone, sent);
        call.ok(phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private static boolean validPhone(Call call, String phone) {
        if (!isPhone(phone)) {
            call.fail(400, "手机号格式不正确");
            return false;
        }
        return true;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
