/*
 * Builds a Volley POST request for an XML body and picks the encryption type from the login state.
 * onStart is called on the callback while the request is built, before the caller adds it to a
 * queue. When the callback asks for a network check and there is no network, the error path runs
 * synchronously, so onFinish has already run by the time send returns a cancelled request.
 */
package com.ixdarix.knowchat.network;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.request.RetryConfig;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.request.ZeroCodeConfigRequest;
import com.ixdarix.knowchat.utils.NetworkUtils;

/**
 * 发送 OnPack 报文：已登录（有 CheckCode 与会话密钥）时用会话密钥加密（SessionConfigRequest），
 * 未登录时用固定密钥加密（ZeroCodeConfigRequest）；解密后的应答交给 callback。
 * 返回的请求由调用方加入 RequestManager 队列。send 为唯一实现，其它方法名是同一操作的别名。
 */
public class RequestSender {

    public static Request send(final String url, String xml, final NetworkCallback callback, final Response.ErrorListener errorListener) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null callback is allowed. The response is then dropped.
                if (callback != null) {
                    callback.deliverResponse(url, response);
                }
            }
        };
        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.deliverError(url, error);
                }
                if (errorListener != null) {
                    // The extra listener runs after the callback's whole failure chain, including
                    // onFinish.
                    errorListener.onErrorResponse(error);
                }
            }
        };
        // Both retry switches must be true. 10 * 1000 is 10,000 ms. A null RetryConfig is passed
        // when either switch is false or callback is null.
        RetryConfig retry = callback != null && callback.shouldRetry() && callback.isRetryable()
                ? new RetryConfig(10 * 1000, 1, 1.0f) : null;
        Request request;
        // Both the CheckCode and the key must be non-empty. If either one is missing, the
        // fixed-key request is used.
        if (!TextUtils.isEmpty(UserManager.getCheckCode()) && !TextUtils.isEmpty(UserManager.getKey())) {
            SessionConfigRequest sessionRequest = new SessionConfigRequest(Request.Method.POST, url, listener, onError, retry);
            sessionRequest.setBody(xml);
            request = sessionRequest;
        } else {
            ZeroCodeConfigRequest zeroCodeRequest = new ZeroCodeConfigRequest(Request.Method.POST, url, listener, onError, retry);
            zeroCodeRequest.setBody(xml);
            request = zeroCodeRequest;
        }
        if (callback != null) {
            // Runs before the availability check, so the loading box appears even for a request
            // that is cancelled at once. The onFinish from deliverError then hides it.
            callback.onStart();
            if (callback.isCheckNetwork() && !NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                // 无网络：不发出，直接按网络失败处理
                request.cancel();
                // Runs the callback's failure chain and the extra listener before send returns.
                // The caller still gets the request object back.
                onError.onErrorResponse(new VolleyError("network unavailable"));
            }
        }
        return request;
    }

    public static Request send(String url, String xml, NetworkCallback callback) {
        // This overload and the ones below only forward to the four-argument send, with a null
        // ErrorListener when none is given.
        return send(url, xml, callback, null);
    }

    public static Request sendXmlRequest(String url, String xml, NetworkCallback callback) {
        return send(url, xml, callback, null);
    }

    public static Request sendXmlRequest(String url, String xml, NetworkCallback callback, Response.ErrorListener errorListener) {
        return send(url, xml, callback, errorListener);
    }

    public static Request post(String url, String xml, NetworkCallback callback) {
        return send(url, xml, callback, null);
    }

    public static Request createRequest(String url, String xml, NetworkCallback callback) {
        return send(url, xml, callback, null);
    }

    public static Request postXml(String url, String xml, NetworkCallback callback, Response.ErrorListener errorListener) {
        return send(url, xml, callback, errorListener);
    }

    public static Request sendRequest(String url, String xml, NetworkCallback callback, Response.ErrorListener errorListener) {
        return send(url, xml, callback, errorListener);
    }
}
