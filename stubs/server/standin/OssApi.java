/*
 * Stand-in for the app's OSS services: the OSS configuration and STS endpoints of the app server
 * (/app/oss/getOssPrefix, /app/oss/getSTSInfo), and Alibaba Cloud OSS itself (buckets as virtual
 * hosts under oss-cn-beijing.aliyuncs.com). STS issues fresh temporary credentials for a known
 * bucket; OSS keeps the objects PUT with such credentials (checking token, expiry and signature)
 * or with the bucket owner's access key (the old 1.x SDK's way) and serves them back. Buckets come
 * from the seed's "ossBuckets".
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OssApi {

    private static final String REGION_HOST = ".oss-cn-beijing.aliyuncs.com";
    private static final SecureRandom RANDOM = new SecureRandom();

    private OssApi() {
    }

    static void register() {
        StandIn.route("POST", "/app/oss/getOssPrefix", OssApi::prefix);
        StandIn.route("GET", "/app/oss/getSTSInfo", OssApi::sts);
        StandIn.host(REGION_HOST, OssApi::object);
    }

    /** From now until reset(), the STS endpoint refuses to issue credentials. */
    public static void refuseSts() {
        synchronized (StandIn.class) {
            StandIn.store().put("ossStsRefused", true);
        }
    }

    /** The bytes stored under {@code key} in {@code bucket}, or null. */
    public static byte[] object(String bucket, String key) {
        synchronized (StandIn.class) {
            JSONObject object = StandIn.table("ossObjects").getJSONObject(bucket + "/" + key);
            return object == null ? null : (byte[]) object.get("bytes");
        }
    }

    private static void prefix(Call call) {
        JSONObject config = new JSONObject(true);
        config.put("stsUrl", "http://" + call.header("Host") + "/app/oss/getSTSInfo");
        call.ok(config);
    }

    private static void sts(Call call) {
        String bucket = call.query("bucketName");
        if (StandIn.store().getBooleanValue("ossStsRefused")) {
            call.fail(403, "STS 授权被拒绝");
            return;
        }
        if (bucket(bucket) == null) {
            call.fail(404, "bucket 不存在: " + bucket);
            return;
        }
        JSONObject credential = new JSONObject(true);
        credential.put("accessKeyId", "STS." + new BigInteger(120, RANDOM).toString(36));
        credential.put("accessKeySecret", new BigInteger(160, RANDOM).toString(36));
        byte[] token = new byte[96];
        RANDOM.nextBytes(token);
        credential.put("securityToken", Base64.getEncoder().encodeToString(token));
        credential.put("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        JSONObject issued = (JSONObject) credential.clone();
        issued.put("bucket", bucket);
        StandIn.table("ossCredentials").put(credential.getString("securityToken"), issued);
        call.ok(credential);
    }

    private static void object(Call call) throws Exception {
        String bucketName = call.host().substring(0, call.host().length() - REGION_HOST.length());
        String key = call.decodedPath().substring(1);
        JSONObject bucket = bucket(bucketName);
        boolean read = call.method().equals("GET") || call.method().equals("HEAD");
        if (bucket == null) {
            error(call, 404, "NoSuchBucket", "The specified bucket does not exist.");
            return;
        }
        if ((!read || !"public-read".equals(bucket.getString("acl"))) && !authorized(call, bucketName, key)) {
            return;
        }
        JSONObject object = StandIn.table("ossObjects").getJSONObject(bucketName + "/" + key);
        if (call.method().equals("PUT")) {
            put(call, bucketName, key);
        } else if (!read) {
            error(call, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        } else if (object == null) {
            error(call, 404, "NoSuchKey", "The specified key does not exist.");
        } else {
            call.setHeader("ETag", object.getString("etag"));
            call.send(200, object.getString("contentType"), (byte[]) object.get("bytes"));
        }
    }

    private static void put(Call call, String bucket, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(call.body());
        String contentMd5 = call.header("Content-MD5");
        if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
            error(call, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
            return;
        }
        JSONObject object = new JSONObject(true);
        object.put("bytes", call.body());
        object.put("contentType", call.header("Content-Type"));
        object.put("etag", "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"");
        StandIn.table("ossObjects").put(bucket + "/" + key, object);
        call.setHeader("ETag", object.getString("etag"));
        call.send(200, null, null);
    }

    /**
     * Checks the STS token (or, without one, the bucket owner's access key) and the request's
     * signature; answers the refusal itself.
     */
    private static boolean authorized(Call call, String bucket, String key) throws Exception {
        JSONObject credential = StandIn.table("ossCredentials").getJSONObject(String.valueOf(call.header("x-oss-security-token")));
        if (call.header("x-oss-security-token") == null) {
            credential = bucket(bucket).getJSONObject("owner");
            if (credential == null || !String.valueOf(call.header("Authorization")).startsWith("OSS " + credential.getString("accessKeyId") + ":")) {
                error(call, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return false;
            }
        } else if (credential == null || !bucket.equals(credential.getString("bucket"))) {
            error(call, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
            return false;
        }
        if (credential.containsKey("expiration") && Instant.parse(credential.getString("expiration")).isBefore(Instant.now())) {
            error(call, 403, "SecurityTokenExpired", "The security token you provided has expired.");
        } else if (!("OSS " + credential.getString("accessKeyId") + ":" + sign(call, credential.getString("accessKeySecret"), bucket, key))
                .equals(call.header("Authorization"))) {
            error(call, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        } else {
            return true;
        }
        return false;
    }

    /** OSS's header signature: HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, x-oss-* headers and resource. */
    private static String sign(Call call, String secret, String bucket, String key) throws Exception {
        StringBuilder text = new StringBuilder(call.method()).append('\n');
        for (String header : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = call.header(header);
            text.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : call.headers().entrySet()) {
            String name = header.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0).trim());
            }
        }
        ossHeaders.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
        text.append('/').append(bucket).append('/').append(key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static JSONObject bucket(String name) {
        JSONArray buckets = StandIn.store().getJSONArray("ossBuckets");
        for (int i = 0; buckets != null && i < buckets.size(); i++) {
            if (buckets.getJSONObject(i).getString("name").equals(name)) {
                return buckets.getJSONObject(i);
            }
        }
        return null;
    }

    private static void error(Call call, int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <HostId>" + call.host() + "</HostId>\n</Error>\n";
        call.send(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
