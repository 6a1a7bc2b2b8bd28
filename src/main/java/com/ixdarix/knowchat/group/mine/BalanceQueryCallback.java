/*
 * Passes a successful balance query reply to the presenter's view and adds no error handling
 * beyond the base callback.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;

class BalanceQueryCallback extends BaseNetworkCallback<MyBalanceQueryToPack> {
    final ChargingSettingPresenter presenter;

    BalanceQueryCallback(ChargingSettingPresenter presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MyBalanceQueryToPack data) {
        super.onSuccess(data);
        presenter.view.onQueryUserBalanceSuccess(data);
    }

    /**
     * Opts this callback out of the loading indicator; to match, queryUserBalance in the presenter
     * never calls view.showLoading.
     */
    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
