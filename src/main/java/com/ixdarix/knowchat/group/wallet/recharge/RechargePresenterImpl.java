/*
 * Starts the recharge screen's two requests: the package config through RechargeModel and the
 * banner query through HallAdvertiseModel. Each method shows loading, wraps the view in a callback
 * that knows the response class and the pack's request code, and registers the returned Request
 * with addRequest.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.model.HallAdvertiseModel;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

public class RechargePresenterImpl extends BasePresenter<RechargeContract.View2> implements RechargeContract.Presenter {

    private RechargeModel configModel;
    private HallAdvertiseModel advertiseModel;

    public RechargePresenterImpl(RechargeContract.View2 rechargeView) {
        super(rechargeView);
        configModel = new RechargeModel();
        advertiseModel = new HallAdvertiseModel();
    }

    @Override
    public void browseRechargeConfig(CurPayPackageConfigBrowseOnPack onPack) {
        mView.showLoading();
        // The callback gets this presenter so that it can reach mView when the response arrives.
        PackageConfigCallback callback = new PackageConfigCallback(this, mView,
                CurPayPackageConfigBrowseToPack.class, onPack.getRequestCode());
        Request request = configModel.requestBrowseConfig(onPack, callback);
        addRequest(request);
    }

    @Override
    public void queryBanner(HallAdvertiseQueryOnPack onPack) {
        mView.showLoading();
        BannerQueryCallback callback = new BannerQueryCallback(this, mView,
                HallAdvertiseQueryToPack.class, onPack.getRequestCode());
        // The callback answers through onQueryBannerSuccess or onQueryBannerFail on the view.
        Request request = advertiseModel.query(onPack, callback);
        addRequest(request);
    }

}
