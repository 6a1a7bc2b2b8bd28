/*
 * NetworkCallback for the hall popup ad query. It reconciles the server's first ad with the local
 * record stored under advKey in advDao, then asks ProvideFragment to show the ad. A popupState of
 * 0 marks an ad that has not yet popped up.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.homepage.HallPopupAdvertiseQueryToPack;

/**
 * 聊场 tab 弹窗广告查询结果：与本地记录比较，新广告或未弹出过的广告交给 ProvideFragment 保存待弹
 */
@SuppressWarnings({"rawtypes"})
class HallPopupCallback extends NetworkCallback<HallPopupAdvertiseQueryToPack> {
    @SuppressWarnings("unchecked")
    HallPopupCallback(ProvideFragment fragment, Class<HallPopupAdvertiseQueryToPack> toPackClazz, String addr, String advKey) {
        super(toPackClazz, addr);
        this.fragment = fragment;
        this.advKey = advKey;
    }

    final ProvideFragment fragment;
    final String advKey;

    @Override
    public void handleResult(HallPopupAdvertiseQueryToPack hallPopupAdvertiseQueryToPack) {
        // Read before the answer is examined so each branch can compare against it.
        Advertisement deBefore = fragment.advDao.query(advKey);
        if (hallPopupAdvertiseQueryToPack.getAdvertisements() != null && hallPopupAdvertiseQueryToPack.getAdvertisements().size() > 0) {
            // Only the first ad in the list is used.
            Advertisement advertisement = hallPopupAdvertiseQueryToPack.getAdvertisements().get(0);
            advertisement.advPage = advKey;
            if (deBefore != null) { //本地缓存有保存
                // Same id: the local copy is shown only while its popupState is still 0, so an ad
                // already marked otherwise stays hidden.
                if (advertisement.advertiseId.equals(deBefore.advertiseId)) {  // 服务器返回数据和数据库一致
                    if ("0".equals(deBefore.popupState)) {
                        fragment.showPopupAdvertise(advKey, deBefore);
                    }
                } else {  // 服务器返回数据和数据库不一致  先刷新数据库后弹框
                    advertisement.popupState = "0";
                    fragment.advDao.update(advertisement);
                    fragment.showPopupAdvertise(advKey, advertisement);
                }
            } else { //本地缓存没有保存
                advertisement.popupState = "0";
                fragment.advDao.insert(advertisement);
                fragment.showPopupAdvertise(advKey, advertisement);
            }
        } else {
            // An answer with no ads clears the local record for this page key.
            fragment.advDao.delete(advKey);
        }
    }
}
