/*
 * Handles a failed load-more request by writing the error to the log only.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.LogUtils;

/**
 * 加载更多失败：只记录日志，列表保持原样
 */
class SVideoLoadErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // No state changes here, so a page that failed can be requested again by the next
        // load-more trigger.
        LogUtils.log("load more videos failed: " + error);
    }
}
