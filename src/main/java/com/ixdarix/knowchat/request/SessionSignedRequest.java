/*
 * Volley string request that encrypts the body and decrypts the reply with the current user's key.
 * It tags the URL with the check code and a suffix ending in ;0;1 rather than the ;102;0 used by
 * the other session requests. The retry policy follows the optional RetryConfig, and without one
 * the request makes a single 10-second attempt.
 */
package com.ixdarix.knowchat.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.utils.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * [sign]session key 加密请求
 * 重试策略由 {@link RetryConfig} 指定，为空时 10s 且不重连
 */

public class SessionSignedRequest extends StringRequest {

    private String body;

    public SessionSignedRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, RetryConfig config) {
        // For example, a?x=1 becomes a?x=1&CheckCode=<user check code>;5.9.0;android;0;1, so the
        // given URL must already hold a query string.
        super(method, (url += "&CheckCode=" + UserManager.getCheckCode() + ";5.9.0;android;0;1"), listener, errorListener);
        // Without a config the request makes one 10-second attempt with no retries.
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
        headers.put("connection", "close");

        return headers;
    }

    @Override
    public byte[] getBody() {
        byte[] postData;
        try {
            postData = StringCipher.encrypt(body, UserManager.getKey()).getBytes();
        } catch (Exception e) {
            // This getBody declares no checked exception, so an encryption error escapes as an
            // IllegalStateException that carries the original cause.
            throw new IllegalStateException(e);
        }
        return postData;

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If decryption fails, the listener receives the raw reply text instead.
            parsed = (StringCipher.decrypt(new String(response.data, "utf-8"), UserManager.getKey()));
        } catch (Exception e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
