/*
 * Volley string request that puts the user's check code in the URL but encrypts the body and
 * decrypts the reply with a fixed key written into the class, not the user's key. No retry policy
 * is set here, so Volley's default policy applies. The body must be set before sending, because it
 * is encrypted when Volley reads it.
 */
package com.ixdarix.knowchat.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.utils.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * [key]ABCDEFGHIJK12345 加密请求，携带 session CheckCode
 * 使用默认重试策略
 */

public class SessionFixedKeyRequest extends StringRequest {

    private String body;

    public SessionFixedKeyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Appends the user's check code and the fixed suffix, so the given URL needs its own query
        // string for the leading & to fit.
        super(method, (url += "&CheckCode=" + UserManager.getCheckCode() + ";5.9.0;android;102;0"), listener, errorListener);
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
    public byte[] getBody() throws AuthFailureError {
        byte[] postData = null;
        try {
            // The same literal key is used here and in parseNetworkResponse, so changing only one
            // of them breaks the round trip.
            postData = StringCipher.encrypt(body, "ABCDEFGHIJK12345").getBytes();
        } catch (Exception e) {
            // An encryption failure reaches Volley as an AuthFailureError.
            throw new AuthFailureError("Failed to encrypt request body", e);
        }
        return postData;

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = StringCipher.decrypt(new String(response.data, "utf-8"), "ABCDEFGHIJK12345");
        } catch (Exception e) {
            // If decryption fails, the listener receives the raw reply text instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
