/*
 * Opens an advertisement's link in the in-app browser activity.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.bean.AdvertisementBean;

/**
 * 点击广告：有链接地址时在网页页面打开
 */
public class AdvertisementManager {

    public static void openAdvertisement(Activity activity, AdvertisementBean advertisement) {
        // A null activity, a null advertisement, or a null or empty link makes the call a silent
        // no-op.
        if (activity == null || advertisement == null || TextUtils.isEmpty(advertisement.getAdvLinkURL())) {
            return;
        }
        BaseBrowserH5Activity.start(activity, advertisement.getAdvLinkURL());
    }
}
