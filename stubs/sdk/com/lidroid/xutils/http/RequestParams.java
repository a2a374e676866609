// Stand-in for xUtils 2 (com.lidroid.xutils.http.RequestParams): the request headers.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    /** The charset is that of body parameters, which no caller adds. */
    public RequestParams(String charset) {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
