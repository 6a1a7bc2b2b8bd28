/*
 * Describes a failed request in immutable fields, built by NetworkCallback in three cases. A
 * server failure has the response, the ReturnFlag and the ReturnText. A parse error has the
 * response, a possibly null flag and the parse-error text. A network failure has only the message
 * and the VolleyError. getErrorCode and getErrorMessage return the same fields as getCode and
 * getMessage.
 */
package com.ixdarix.knowchat.network;

import com.android.volley.VolleyError;

/**
 * 请求失败：服务器返回失败标识（code 为 ReturnFlag，如 "#FAILURE#$LackOfMoney$"，message 为 ReturnText），
 * 或网络失败（volleyError 不为空，code 为空）
 */
public class NetworkError {

    private final String url;
    private final String response;
    /**
     * Null for network failures, and also for parse errors when BaseResponse itself could not be
     * read.
     */
    private final String code;
    private final String message;
    private final VolleyError volleyError;

    public NetworkError(String url, String response, String code, String message, VolleyError volleyError) {
        this.url = url;
        this.response = response;
        this.code = code;
        this.message = message;
        this.volleyError = volleyError;
    }

    /** 请求地址 */
    public String getUrl() {
        return url;
    }

    /** 解密后的应答原文（网络失败时为空） */
    public String getResponse() {
        return response;
    }

    /** 返回标识 ReturnFlag */
    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return code;
    }

    /** 给用户看的说明 */
    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** 网络失败的原因，服务器返回失败时为空 */
    public VolleyError getVolleyError() {
        return volleyError;
    }

    /** 没有拿到应答（网络不通、超时） */
    public boolean isNetworkError() {
        // Server failures and parse errors both have a null volleyError, so they return false here
        // even when code is null.
        return volleyError != null;
    }

    @Override
    public String toString() {
        // The response body and the VolleyError are left out.
        return "NetworkError{" + code + ", " + message + ", " + url + "}";
    }
}
