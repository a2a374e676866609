/*
 * Part of the backend stand-in (see StandIn): one request to a stand-in host and the answer an
 * endpoint gives to it. Reads query strings, urlencoded forms, JSON and multipart bodies; answers
 * in the app's envelopes {code,msg,data} (success 200) and {code,remark,result} (success 10000).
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {

    /** One part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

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

    /** A field of an application/x-www-form-urlencoded body. */
    public String form(String name) {
        if (form == null) {
            form = decode(new String(body, StandardCharsets.UTF_8));
        }
        return form.get(name);
    }

    /** A query parameter, else a form field. */
    public String param(String name) {
        String value = query(name);
        return value != null ? value : form(name);
    }

    /** The JSON body; empty when there is none. */
    public JSONObject json() {
        JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        return json == null ? new JSONObject() : json;
    }

    /** The parts of a multipart/form-data body, by field name. */
    public Map<String, Part> parts() {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 keeps every byte as one char, so file contents survive the split
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0 || chunk.startsWith("--")) {
                continue;
            }
            String head = chunk.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) {
                byte[] content = chunk.substring(split + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null, type.find() ? type.group(1) : null, content));
            }
        }
        return parts;
    }

    /** Answers {code: 200, msg, data}. */
    public void ok(Object data) {
        envelope("code", 200, "msg", "success", "data", data);
    }

    /** Answers {code, msg} with a failure code. */
    public void fail(int code, String msg) {
        envelope("code", code, "msg", msg, "data", null);
    }

    /** Answers the management platform's {code: 10000, remark, result}. */
    public void lhbOk(Object result) {
        envelope("code", 10000, "remark", "success", "result", result);
    }

    /** Answers the management platform's {code, remark} with a failure code. */
    public void lhbFail(int code, String remark) {
        envelope("code", code, "remark", remark, "result", null);
    }

    private void envelope(String codeKey, int code, String messageKey, String message, String dataKey, Object data) {
        JSONObject json = new JSONObject(true);
        json.put(codeKey, code);
        json.put(messageKey, message);
        json.put(dataKey, data);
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
