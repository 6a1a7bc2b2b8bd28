/*
 * Volley string request that sends either a raw text body or form parameters without encryption
 * and reads the reply as UTF-8 text. Callers add parameters with addParams or set raw text with
 * setBody. When Volley asks for the bytes, a non-empty body takes precedence over the parameters.
 * The retry policy comes from the optional RetryConfig.
 */
package com.ixdarix.knowchat.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * [other]Form请求，不支持Json及其数据加密
 * 重试策略由 {@link RetryConfig} 指定，为空时 10s 且不重连
 */

public class FormRequest extends StringRequest {

    /**
     * Starts out empty, and while it stays empty getBody falls back to the form-encoded
     * parameters.
     */
    private String body;

    private Map<String, String> params;

    public FormRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, RetryConfig config) {
        super(method, url, listener, errorListener);
        body = "";
        // The parameter map is created here, so addParams and getParams never work on null.
        params = new HashMap<>();
        // Without a config the request waits 10 s (10 * 1000 ms) for one attempt, with zero
        // retries and a backoff multiplier of 1.
        if (config != null)
            setRetryPolicy(new DefaultRetryPolicy(config.timeoutMs, config.maxRetries, config.backoffMultiplier));
        else
            setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Asks for the connection to be closed after the exchange rather than kept alive.
        headers.put("connection", "close");

        return headers;
    }

    /**
     * Merges entries into the existing map, and a repeated key overwrites the earlier value. A
     * null or empty map changes nothing.
     */
    public void addParams(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                this.params.put(key, params.get(key));
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // If both a body and parameters are set, only the body is sent.
        if (StringUtils.isNotEmpty(body)) {
            return body.getBytes();
        } else {
            // Volley's base request form-encodes getParams, or returns null when there are no
            // parameters.
            return super.getBody();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The reply is decoded as UTF-8 whatever charset the response declares. The catch
            // branch uses the platform default charset.
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is built from the response headers, so Volley's caching rules still
        // apply.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
