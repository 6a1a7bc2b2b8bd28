/*
 * Receives the recharge package configuration response and forwards it to the recharge view after
 * the base network callback has handled it.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;

class PackageConfigCallback extends BaseNetworkCallback<CurPayPackageConfigBrowseToPack> {

    final RechargePresenterImpl presenter;

    PackageConfigCallback(final RechargePresenterImpl presenter, BaseView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CurPayPackageConfigBrowseToPack toPack) {
        super.onSuccess(toPack);
        ((RechargeContract.View2)presenter.mView).onBrowseRechargeConfigSuccess(toPack);
    }

    @Override
    public void onFail(NetworkError error) {
        // Base failure handling runs first; the view then learns only that loading failed, because
        // the NetworkError is not passed on.
        super.onFail(error);
        ((RechargeContract.View2)presenter.mView).onBrowseRechargeConfigFail();
    }
}
