/*
 * Volley listener for the ad-slot query. It parses the XML reply, passes the ad list, or null, to
 * the fragment, and re-ends load-more when the list had already reached its last page.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.AdvertisementBrowse;

/**
 * 广告位查询结果：有广告时显示横幅，否则去掉横幅；两种情况都重新绑定列表
 */
class AdvertisementBrowseListener implements Response.Listener<String> {
    final ProvideBaseFragment fragment;

    AdvertisementBrowseListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Returns null when the reply cannot be parsed; that case is handled like a reply with no
        // ads.
        AdvertisementBrowse result = AdvertisementBrowse.parseXml(response);
        fragment.showAdvertisement(result == null ? null : result.advertisements);
        // The list end is stored as the string "Yes", and only that exact value counts.
        if ("Yes".equals(fragment.isListEnd)) {
            fragment.mAdapter.loadMoreEnd();
        }
    }
}
