/*
 * Volley error listener for uploads that drops the error details and reports failure as a null
 * response.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 上传出错：回调 null
 */
class UploadErrorListener implements Response.ErrorListener {

    final RequestUtils.RequestCallback2<String> callback;

    UploadErrorListener(RequestUtils.RequestCallback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null response matches the one RequestUtils gives when the file cannot be read.
        callback.onResponse(null);
    }
}
