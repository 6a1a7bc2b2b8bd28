/*
 * Volley success listener for uploads that passes the server's response string unchanged to the
 * RequestCallback2.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;

/**
 * 上传应答交给 RequestUtils 的回调
 */
class UploadResponseListener implements Response.Listener<String> {

    final RequestUtils.RequestCallback2<String> callback;

    UploadResponseListener(RequestUtils.RequestCallback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response);
    }
}
