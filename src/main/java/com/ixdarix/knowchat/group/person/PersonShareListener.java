/*
 * Tracks a share of the person home page. A loading indicator shows when sharing starts and hides
 * on result, error or cancel, and the start also sends a Share analytics event.
 */
package com.ixdarix.knowchat.group.person;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.AnalyticsUtils;

import java.util.HashMap;

/*
分享个人主页回调
 */
class PersonShareListener implements UMShareListener {

    final PersonHomeFragment fragment;

    PersonShareListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        fragment.showLoading();    //准备分享时显示加载动画
        HashMap<String, Object> stringObjectMap = new HashMap<String, Object>();
        // Share_Access records whether the user shared their own page or another member's, based
        // on mIsMinePage.
        stringObjectMap.put("Share_Access", fragment.mIsMinePage ? "分享自己" : "分享他人");
        AnalyticsUtils.trackEvent("Share", stringObjectMap);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        fragment.hideLoading();      //分享结束时隐藏加载动画
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        fragment.hideLoading();    //分享出错时隐藏加载动画
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        fragment.hideLoading();    //分享取消时隐藏加载动画
    }
}
