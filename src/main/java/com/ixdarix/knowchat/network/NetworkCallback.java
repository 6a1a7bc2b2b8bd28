/*
 * Turns a decrypted response or a network error into a chain of overridable success or failure
 * hooks, and every delivery ends in onFinish. deliverResponse parses twice: BaseResponse for the
 * ReturnFlag, and the pack class for the data. deliverError goes straight into the failure chain.
 * The boolean switches at the end are read by BaseNetworkCallback, for the loading box and the
 * toast, and by RequestSender, for retry and the network check.
 */
package com.ixdarix.knowchat.network;

import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.lang.reflect.Method;

/**
 * 请求回调：把解密后的应答按 ReturnFlag 分成成功与失败。
 * 成功时用应答类 T 的静态 parse(String) 解析，依次经过 onResponse → onResult → onSuccess → handleResult →
 * onPhoneLoginSuccess（子类覆盖其中任一个并先调 super）；失败（ReturnFlag 不以 #SUCCESS# 开头、解析出错或网络失败）
 * 依次经过 onFailure → onFail → onError → onPhoneLoginError；最后 onFinish。
 *
 * @param <T> 应答数据包类型
 */
public class NetworkCallback<T> {

    /** 应答数据包类 */
    protected final Class<T> toPackClass;
    /** 请求代码：大类_小类 */
    protected final String requestCode;

    /**
     * toPackClass must declare a public static parse(String). If it does not, every response ends
     * as a parse error.
     */
    public NetworkCallback(Class<T> toPackClass, String requestCode) {
        this.toPackClass = toPackClass;
        this.requestCode = requestCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    /** 请求发出前（RequestSender 调用） */
    public void onStart() {
    }

    /** 收到应答原文（已解密） */
    public void deliverResponse(String url, String response) {
        try {
            BaseResponse base = BaseResponse.parse(response);
            // The pack is parsed only when BaseResponse parsed. When base is null, the error below
            // has a null code.
            T pack = base == null ? null : parse(response);
            // A pack that cannot be parsed is a failure even if ReturnFlag is success. For
            // example, if base parses but parse throws, the failure uses the parse-error text and
            // base.returnFlag as its code.
            if (pack == null) {
                onFailure(new NetworkError(url, response, base == null ? null : base.returnFlag,
                        text(R.string.kc_response_parse_error), null));
            } else if (base.isSuccess()) {
                onResponse(pack);
            } else {
                onFailure(new NetworkError(url, response, base.returnFlag, base.returnText, null));
            }
        } finally {
            // onFinish runs even when a hook throws, so the loading box is still hidden. The
            // exception keeps propagating to the caller.
            onFinish();
        }
    }

    /** 网络失败 */
    public void deliverError(String url, VolleyError error) {
        try {
            // response and code are null and volleyError is set, so NetworkError.isNetworkError
            // returns true.
            onFailure(new NetworkError(url, null, null, text(R.string.kc_network_error), error));
        } finally {
            onFinish();
        }
    }

    /** 用应答类的静态 parse(String) 解析，出错时为 null */
    @SuppressWarnings("unchecked")
    protected T parse(String response) {
        try {
            // getMethod finds only public methods, and invoke with a null target needs a static
            // method. A missing method, an instance method, or an exception inside parse is caught
            // and returns null.
            Method parse = toPackClass.getMethod("parse", String.class);
            return (T) parse.invoke(null, response);
        } catch (Exception e) {
            return null;
        }
    }

    static String text(int resId) {
        // Needs the application context to exist. The failure text comes from string resources.
        return MyApplication.getAppContext().getString(resId);
    }

    // ---------------- 成功 ----------------

    public void onResponse(T pack) {
        // Each success hook only calls the next one. A subclass that overrides a hook without
        // calling super ends the chain there.
        onResult(pack);
    }

    public void onResult(T pack) {
        onSuccess(pack);
    }

    public void onSuccess(T pack) {
        handleResult(pack);
    }

    public void handleResult(T pack) {
        onPhoneLoginSuccess(pack);
    }

    public void onPhoneLoginSuccess(T pack) {
    }

    // ---------------- 失败 ----------------

    public void onFailure(NetworkError error) {
        // Like the success chain. Skipping super here also skips BaseNetworkCallback's toast in
        // onPhoneLoginError.
        onFail(error);
    }

    public void onFail(NetworkError error) {
        onError(error);
    }

    public void onError(NetworkError error) {
        onPhoneLoginError(error);
    }

    public void onPhoneLoginError(NetworkError error) {
    }

    /** 成功或失败之后 */
    public void onFinish() {
    }

    // ---------------- 开关 ----------------

    /** 请求时显示加载框 */
    public boolean shouldShowLoading() {
        // BaseNetworkCallback shows the loading box only if this and isShowLoading are both true.
        return true;
    }

    public boolean isShowLoading() {
        return true;
    }

    /** 结束时自动隐藏加载框 */
    public boolean isAutoHideLoading() {
        // Read in onFinish on both the success and the failure path.
        return true;
    }

    /** 失败时提示 ReturnText */
    public boolean shouldShowErrorToast() {
        return true;
    }

    public boolean isShowErrorToast() {
        return true;
    }

    public boolean isShowErrorDialog() {
        return true;
    }

    /** 无网络时不发请求，直接按网络失败处理 */
    public boolean isCheckNetwork() {
        // RequestSender checks this after onStart. When it is true and no network is available,
        // the request is cancelled and the failure path runs at once.
        return false;
    }

    /** 超时重试一次 */
    public boolean shouldRetry() {
        // RequestSender attaches its retry settings only when this and isRetryable are both true.
        // Otherwise it passes null.
        return true;
    }

    public boolean isRetryable() {
        return true;
    }
}
