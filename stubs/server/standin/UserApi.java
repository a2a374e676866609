/*
 * Stand-in for the app server's account endpoints (UserServiceConfig on driver.freight.example):
 * login by user name and password or by phone and code, the user-name check, registration, the two
 * password recoveries, the password change, the first user name and password, phone binding and
 * phone validation. Accounts are the seed's "users"; each login or registration hands out a fresh
 * mobileTicket and answers the user's watched owners and routes counted from CargoApi's attentions,
 * and a signed-in user's requests are known by their mobileTicket header. Codes must match the
 * latest one that CommonApi sent for the purpose and phone.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UserApi {

    private UserApi() {
    }

    static void register() {
        StandIn.route("POST", "/hongtu/m/user/login", UserApi::login);
        StandIn.route("POST", "/hongtu/m/user/loginForPhone", UserApi::loginForPhone);
        StandIn.route("POST", "/hongtu/user/checkUserNameExit", UserApi::checkUserName);
        StandIn.route("POST", "/hongtu/m/user/registered", UserApi::registered);
        StandIn.route("POST", "/hongtu/m/user/retrieveProveByPhone", UserApi::retrieveByPhone);
        StandIn.route("POST", "/hongtu/user/retrieveProve", UserApi::retrieveByUserName);
        StandIn.route("POST", "/hongtu/user/updatePassword", UserApi::updatePassword);
        StandIn.route("POST", "/hongtu/m/user/initAccountPassword", UserApi::initAccountPassword);
        StandIn.route("POST", "/hongtu/m/user/associatedPhone", UserApi::associatedPhone);
        StandIn.route("POST", "/hongtu/user/verificationCode", UserApi::verificationCode);
    }

    /** The stored account with {@code userName}, or null. */
    public static JSONObject user(String userName) {
        synchronized (StandIn.class) {
            List<JSONObject> found = users("userName", userName);
            return found.isEmpty() ? null : found.get(0);
        }
    }

    private static void login(Call call) {
        JSONObject user = user(call.form("userName"));
        if (user == null || !passwordIs(user, call.form("password"))) {
            call.fail(400, "用户名或密码错误");
        } else {
            signIn(call, user);
        }
    }

    private static void loginForPhone(Call call) {
        String phone = call.form("phone");
        JSONObject user = onlyUserWithPhone(call, phone, "没有对应账号", "您的手机号码绑定了多个账号，请用用户名登录");
        if (user != null && codeMatches(call, CommonApi.LOGIN, phone, call.form("verification"))) {
            signIn(call, user);
        }
    }

    private static void checkUserName(Call call) {
        if (user(call.form("userName")) != null) {
            call.fail(400, "用户名已存在");
        } else {
            call.ok(null);
        }
    }

    private static void registered(Call call) {
        String userName = call.form("userName");
        String phone = call.form("phone");
        if (user(userName) != null) {
            call.fail(400, "用户名已存在");
        } else if (!users("phone", phone).isEmpty()) {
            call.fail(400, "手机号已被使用");
        } else if (!"1".equals(call.form("protocol"))) {
            call.fail(400, "请阅读并同意注册协议");
        } else if (passwordsMatch(call) && codeMatches(call, CommonApi.REGISTER, phone, call.form("verificationCode"))) {
            JSONArray users = StandIn.store().getJSONArray("users");
            int userId = 0;
            for (int i = 0; i < users.size(); i++) {
                userId = Math.max(userId, users.getJSONObject(i).getIntValue("userId"));
            }
            JSONObject user = new JSONObject(true);
            user.put("userId", userId + 1);
            user.put("userName", userName);
            user.put("phone", phone);
            user.put("password", call.form("password"));
            user.put("auth_state_o", 1);
            user.put("auth_state_u", 1);
            users.add(user);
            signIn(call, user);
        }
    }

    private static void retrieveByPhone(Call call) {
        JSONObject user = onlyUserWithPhone(call, call.form("phoneNumber"), "未找到相关账户", "该手机绑定多个帐号，请使用用户名找回");
        if (user != null) {
            resetPassword(call, user);
        }
    }

    private static void retrieveByUserName(Call call) {
        JSONObject user = user(call.form("userName"));
        if (user == null) {
            call.fail(400, "用户名不存在");
        } else {
            resetPassword(call, user);
        }
    }

    private static void resetPassword(Call call, JSONObject user) {
        if (passwordsMatch(call) && codeMatches(call, CommonApi.RESET, user.getString("phone"), call.form("verificationCode"))) {
            user.put("password", call.form("password"));
            call.ok(null);
        }
    }

    private static void updatePassword(Call call) {
        JSONObject user = signedIn(call);
        JSONObject body = call.json();
        if (user == null) {
            return;
        }
        if (!passwordIs(user, body.getString("oldPassword"))) {
            call.fail(400, "原密码错误");
        } else if (body.getString("newPassword") == null || body.getString("newPassword").isEmpty()) {
            call.fail(400, "新密码不能为空");
        } else {
            user.put("password", body.getString("newPassword"));
            user.put("forceChangePassword", false);
            call.ok(null);
        }
    }

    private static void initAccountPassword(Call call) {
        JSONObject user = signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject holder = user(call.form("userName"));
        if (holder != null && holder != user) {
            call.fail(400, "用户名已存在");
        } else if (passwordsMatch(call)) {
            user.put("userName", call.form("userName"));
            user.put("password", call.form("password"));
            if (call.form("fullName") != null) {
                user.put("fullName", call.form("fullName"));
            }
            user.put("isInitAccount", false);
            call.ok(null);
        }
    }

    private static void associatedPhone(Call call) {
        JSONObject user = signedIn(call);
        String phone = call.form("phoneNumber");
        if (user != null && codeMatches(call, CommonApi.BIND, phone, call.form("phoneCode"))) {
            user.put("phone", phone);
            user.put("isBindPhone", false);
            call.ok("绑定成功");
        }
    }

    private static void verificationCode(Call call) {
        JSONObject user = signedIn(call);
        if (user != null && codeMatches(call, CommonApi.VALIDATE, user.getString("phone"), call.form("verificationCode"))) {
            user.put("isValiDatePhone", false);
            call.ok("验证成功");
        }
    }

    /** Gives the user a fresh ticket and answers the account. */
    private static void signIn(Call call, JSONObject user) {
        user.put("mobileTicket", UUID.randomUUID().toString());
        call.ok(account(user));
    }

    /**
     * The account as a login answers it: without its password, with the numbers of owners and of
     * routes the user watches (attCars, attLines) counted from CargoApi's attentions.
     */
    public static JSONObject account(JSONObject user) {
        synchronized (StandIn.class) {
            JSONObject answer = (JSONObject) user.clone();
            answer.remove("password");
            answer.put("attCars", CargoApi.attentions(user, "organizationId").size());
            answer.put("attLines", CargoApi.attentions(user, "from").size());
            return answer;
        }
    }

    /** The one account with {@code phone}; otherwise answers {@code none} or {@code several} and gives null. */
    static JSONObject onlyUserWithPhone(Call call, String phone, String none, String several) {
        List<JSONObject> found = users("phone", phone);
        if (found.size() != 1) {
            call.fail(400, found.isEmpty() ? none : several);
            return null;
        }
        return found.get(0);
    }

    /** The account of the request's mobileTicket; otherwise answers the refusal and gives null. */
    static JSONObject signedIn(Call call) {
        String ticket = call.header("mobileTicket");
        List<JSONObject> found = ticket == null ? new ArrayList<>() : users("mobileTicket", ticket);
        if (found.isEmpty()) {
            call.fail(401, "请先登录");
            return null;
        }
        return found.get(0);
    }

    private static boolean passwordIs(JSONObject user, String password) {
        return user.getString("password") != null && user.getString("password").equals(password);
    }

    private static boolean passwordsMatch(Call call) {
        String password = call.form("password");
        if (password == null || password.isEmpty() || !password.equals(call.form("confirmPassword"))) {
            call.fail(400, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private static boolean codeMatches(Call call, String purpose, String phone, String code) {
        if (code == null || !code.equals(CommonApi.code(purpose, phone))) {
            call.fail(400, "验证码错误");
            return false;
        }
        return true;
    }

    static List<JSONObject> users(String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray users = StandIn.store().getJSONArray("users");
        for (int i = 0; value != null && i < users.size(); i++) {
            if (value.equals(users.getJSONObject(i).getString(key))) {
                found.add(users.getJSONObject(i));
            }
        }
        return found;
    }
}
