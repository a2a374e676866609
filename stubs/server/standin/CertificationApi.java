/*
 * Stand-in for the driver certification: the app server's endpoints on driver.freight.example
 * (refreshUserStatus, userRealTimeInfo, userAuthenForApp-v2) and the real-person verification
 * service on manager.freight.example (requestVerifyToken, checkRPResult; management envelope
 * {code: 10000, remark, result}). All of them serve the user of the request's mobileTicket.
 * A certification is kept per userId in the store's "certifications" (the fields of the app's
 * AuthenRespVO); submitting one puts the user under review (auth states 3). Each token request
 * hands out a fresh verifyToken and bizId tied to the user; checking a bizId answers the identity
 * that the seed's "rpIdentities" holds for that user, whose name and ID number a submission must
 * carry.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CertificationApi {

    /**
     * The submitted fields (VerifyRequestVO) and the certification fields (AuthenRespVO) they fill;
     * the driving licence's date fills both names that AuthenRespVO has for it.
     */
    private static final String[][] FIELDS = {
            {"userName", "fullname"}, {"userID", "idcard"}, {"imgUrlOfIDFront", "idcardImg"},
            {"imgUrlOfDriverLicense", "driverLicenseImg"}, {"imgUrlOfPhoto", "photo"},
            {"imgUrlOfQualificationLicense", "qualificationLicenseImg"}, {"transportImg", "transportImg"},
            {"drivingImg", "drivingImg"}, {"permitLicenseImg", "permitLicenseImg"},
            {"licenseExpireTime", "licenseExpireTime"}, {"licenseExpireTime", "driverLicenseExpireTime"},
            {"qualificationLicenseExpireTime", "qualificationLicenseExpireTime"},
            {"permitLicenseExpireTime", "permitLicenseExpireTime"}, {"drivingExpireTime", "drivingExpireTime"},
            {"transportEndDate", "transportEndDate"}, {"vehicleNo", "vehicleNo"}, {"faceImageUrl", "faceImageUrl"},
    };

    /** Fields a submission must fill, with the refusal for each. */
    private static final String[][] REQUIRED = {
            {"imgUrlOfDriverLicense", "请上传驾驶证"}, {"imgUrlOfPhoto", "请上传头像"},
            {"imgUrlOfQualificationLicense", "请上传从业资格证"}, {"transportImg", "请上传道路运输证"},
            {"drivingImg", "请上传行驶证"}, {"vehicleNo", "请填写车牌号"},
    };

    private static final String BUCKET = "example-bucket";

    private CertificationApi() {
    }

    static void register() {
        StandIn.route("POST", "/hongtu/user/refreshUserStatus", CertificationApi::refreshUserStatus);
        StandIn.route("POST", "/hongtu/user/userRealTimeInfo", CertificationApi::userRealTimeInfo);
        StandIn.route("POST", "/hongtu/user/userAuthenForApp-v2", CertificationApi::commit);
        StandIn.route("GET", "/aliyunRP/requestVerifyToken", CertificationApi::requestVerifyToken);
        StandIn.route("GET", "/aliyunRP/checkRPResult", CertificationApi::checkRPResult);
    }

    /** The certification kept for {@code userId}, or null. */
    public static JSONObject certification(int userId) {
        synchronized (StandIn.class) {
            return StandIn.table("certifications").getJSONObject(String.valueOf(userId));
        }
    }

    private static void refreshUserStatus(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject status = new JSONObject(true);
        for (String flag : new String[]{"isValiDatePhone", "isBindPhone", "isInitAccount"}) {
            status.put(flag, user.getBooleanValue(flag));
        }
        status.put("auth_state_o", user.getIntValue("auth_state_o"));
        status.put("auth_state_u", user.getIntValue("auth_state_u"));
        call.ok(status.toJSONString());
    }

    private static void userRealTimeInfo(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user != null) {
            call.ok(certification(user.getIntValue("userId")));
        }
    }

    private static void commit(Call call) {
        JSONObject user = UserApi.signedIn(call);
        JSONObject body = call.json();
        if (user == null) {
            return;
        }
        String userId = user.getString("userId");
        JSONObject identity = StandIn.table("rpIdentities").getJSONObject(userId);
        if (identity == null || empty(body, "faceImageUrl") || !identity.getString("name").equals(body.getString("userName"))
                || !identity.getString("idCardNo").equals(body.getString("userID"))) {
            call.fail(400, "请进行实人认证");
            return;
        }
        JSONObject earlier = StandIn.table("certifications").getJSONObject(userId);
        for (String[] required : REQUIRED) {
            if (empty(body, required[0])) {
                call.fail(400, required[1]);
                return;
            }
        }
        for (String[] field : FIELDS) {
            String key = body.getString(field[0]);
            boolean image = field[0].startsWith("imgUrlOf") || field[0].endsWith("Img");
            if (image && key != null && OssApi.object(BUCKET, key) == null && !key.equals(identity.getString("idCardFrontImageUrl"))
                    && (earlier == null || !key.equals(earlier.getString(field[1])))) {
                call.fail(400, "图片不存在: " + key);
                return;
            }
        }
        JSONObject certification = new JSONObject(true);
        for (String[] field : FIELDS) {
            certification.put(field[1], body.getString(field[0]));
        }
        StandIn.table("certifications").put(userId, certification);
        user.put("fullName", body.getString("userName"));
        user.put("auth_state_o", 3);
        user.put("auth_state_u", 3);
        call.ok(null);
    }

    private static void requestVerifyToken(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        if (!"lhb-RPBasic".equals(call.query("bizType"))) {
            management(call, 40001, "不支持的业务类型", null);
            return;
        }
        JSONObject token = new JSONObject(true);
        token.put("verifyToken", UUID.randomUUID().toString().replace("-", ""));
        token.put("bizId", UUID.randomUUID().toString());
        StandIn.table("rpBizIds").put(token.getString("bizId"), user.getString("userId"));
        management(call, 10000, "success", token);
    }

    private static void checkRPResult(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        String userId = StandIn.table("rpBizIds").getString(String.valueOf(call.query("bizId")));
        JSONObject identity = StandIn.table("rpIdentities").getJSONObject(String.valueOf(userId));
        if (!user.getString("userId").equals(userId)) {
            management(call, 40004, "认证记录不存在", null);
        } else if (identity == null) {
            management(call, 40005, "未查询到实人认证结果", null);
        } else {
            management(call, 10000, "success", identity);
        }
    }

    private static boolean empty(JSONObject body, String field) {
        return body.getString(field) == null || body.getString(field).isEmpty();
    }

    private static void management(Call call, int code, String remark, Object result) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("remark", remark);
        json.put("result", result);
        call.send(200, "application/json;charset=UTF-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }
}
