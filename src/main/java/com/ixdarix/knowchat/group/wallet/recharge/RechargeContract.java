/*
 * Pairs the recharge screen's view and presenter: the presenter starts the config and banner
 * requests, and their callbacks answer through the matching View2 success and failure methods.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

public interface RechargeContract {

    interface View2 extends BaseView {
        void onBrowseRechargeConfigSuccess(CurPayPackageConfigBrowseToPack toPack);

        /**
         * Unlike the banner failure, this carries no error, so the view cannot tell why loading
         * failed.
         */
        void onBrowseRechargeConfigFail();

        void onQueryBannerSuccess(HallAdvertiseQueryToPack onQueryToPack);//查询广告Banner

        void onQueryBannerFail(NetworkError error);//查询广告Banner

    }

    interface Presenter extends MvpPresenter {
        void browseRechargeConfig(CurPayPackageConfigBrowseOnPack onPack);

        void queryBanner(HallAdvertiseQueryOnPack onPack);//查询广告Banner

    }
}
