/*
 * Binds one platform button to its platform, so a click calls ShareDialog.onPlatformClick with it.
 */
package com.ixdarix.knowchat.activity.discover.invite;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板中点了某个平台
 */
class SharePlatformClickListener implements View.OnClickListener {

    final ShareDialog dialog;
    /**
     * Fixed at creation; setPlatforms creates a new listener for each button.
     */
    final SHARE_MEDIA media;

    SharePlatformClickListener(ShareDialog dialog, SHARE_MEDIA media) {
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        dialog.onPlatformClick(media);
    }
}
