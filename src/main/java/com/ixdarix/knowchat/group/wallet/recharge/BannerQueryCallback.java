/*
 * Receives the banner advertisement query result and forwards it to the recharge view, after the
 * base network callback has handled the outcome.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

class BannerQueryCallback extends BaseNetworkCallback<HallAdvertiseQueryToPack> {

    final RechargePresenterImpl presenter;

    BannerQueryCallback(final RechargePresenterImpl presenter, BaseView view, Class responseClass,
                        String requestCode) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HallAdvertiseQueryToPack onQueryToPack) {
        // Base handling runs before the view is told, on both success and failure; the presenter's
        // view is cast to View2 to reach the banner methods.
        super.onSuccess(onQueryToPack);
        ((RechargeContract.View2)presenter.mView).onQueryBannerSuccess(onQueryToPack);
    }

    @Override
    public void onFail(NetworkError error) {
        super.onFail(error);
        ((RechargeContract.View2)presenter.mView).onQueryBannerFail(error);
    }
}
