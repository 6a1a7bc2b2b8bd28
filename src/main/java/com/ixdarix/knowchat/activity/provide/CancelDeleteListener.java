/*
 * Volley error listener for the ad-slot query. It clears the banner and re-ends load-more when the
 * list is already at its end.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 广告位查询失败：不显示横幅，列表照常绑定
 */
class CancelDeleteListener implements Response.ErrorListener {
    final ProvideBaseFragment fragment;

    CancelDeleteListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passing null is the same path as a successful reply with no ads.
        fragment.showAdvertisement(null);
        if ("Yes".equals(fragment.isListEnd)) {
            fragment.mAdapter.loadMoreEnd();
        }
    }
}
