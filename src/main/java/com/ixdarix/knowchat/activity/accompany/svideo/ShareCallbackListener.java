/*
 * Receives share callbacks for a short video; only the start of a share is acted on, by logging a
 * Share analytics event, while result, error and cancel do nothing.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.AnalyticsUtils;

import java.util.HashMap;

class ShareCallbackListener implements UMShareListener {

    final SVideoPlayFragment fragment;

    ShareCallbackListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The event property marks the share as coming from a short video.
        map.put("Share_Access", "分享小视频");
        AnalyticsUtils.trackEvent("Share", map);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
