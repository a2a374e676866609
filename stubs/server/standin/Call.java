/*
 * Part of the backend stand-in (see StandIn): one request to a stand-in host and the answer an
 * endpoint gives to it. Reads query strings, urlencoded forms and JSON bodies; answers in the
 * app's envelope {code,msg,data} (success 200).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    private final HttpExchange exchange;
    private final byte[] body;
    private Map<String, String> query;
    private Map<String, String> form;
    private int status;
    private byte[] answer;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The raw (still percent-encoded) path. */
    public String path() {
        return exchange.getRequestURI().getRawPath();
    }

    public String decodedPath() {
        return exchange.getRequestURI().getPath();
    }

    /** The host name the client asked for, without port. */
    public String host() {
        String host = header("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public Headers headers() {
        return exchange.getRequestHeaders();
    }

    public byte[] body() {
        return body;
    }

    public String query(String name) {
        if (query == null) {
            query = decode(exchange.getRequestURI().getRawQuery());
        }
        return query.get(name);
    }

    /** The raw query string, for names that repeat; null when there is none. */
    public String rawQuery() {
        return exchange.getRequestURI().getRawQuery();
    }

    /** A field of an application/x-www-form-urlencoded body. */
    public String form(String name) {
        if (form == null) {
            form = decode(new String(body, StandardCharsets.UTF_8));
        }
        return form.get(name);
    }

    /** The JSON body; empty when there is none. */
    public JSONObject json() {
        JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        return json == null ? new JSONObject() : json;
    }

    /** Answers {code: 200, msg, data}. */
    public void ok(Object data) {
        envelope(200, "success", data);
    }

    /** Answers {code, msg} with a failure code. */
    public void fail(int code, String msg) {
        envelope(code, msg, null);
    }

    private void envelope(int code, String msg, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        send(200, "application/json;charset=UTF-8",
                JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    public void send(int status, String contentType, byte[] answer) {
        if (contentType != null) {
            setHeader("Content-Type", contentType);
        }
        this.status = status;
        this.answer = answer;
    }

    void flush() throws IOException {
        if (status == 0) {
            throw new IllegalStateException("no answer to " + method() + " " + path());
        }
        boolean empty = answer == null || answer.length == 0 || method().equals("HEAD");
        exchange.sendResponseHeaders(status, empty ? -1 : answer.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
