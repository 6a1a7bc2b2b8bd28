/*
 * Opens the advertisement behind a tapped banner page by looking up the position in the banner's
 * current data list and passing that item to AdvertisementManager.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.common.manager.AdvertisementManager;
import com.ixdarix.knowchat.view.convenientbanner.OnBannerItemClickListener;

class BannerItemClickListener implements OnBannerItemClickListener{

    final RechargeFragment fragment;

    BannerItemClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the list that was passed to setPages.
        AdvertisementBean data = fragment.mBanner.getData().get(position);
        AdvertisementManager.openAdvertisement(fragment.getActivity(), data);
    }
}
