/*
 * Opens the ServerAddress help URL in the in-app browser activity; a null context does nothing.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 在线客服/帮助页：在应用内浏览器中打开（页面里可从相册选图发给客服，所以入口先申请存储权限）
 */
public class AlbumUtils {

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        BaseBrowserH5Activity.openUrl(context, ServerAddress.HELP_URL);
    }
}
