/*
 * Takes the result of one expenditure-record browse request and forwards it to the presenter. The
 * result is tagged with the expend index and the loadType fixed at construction. Base loading and
 * error-toast handling run first through super.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.AccountExpendBrowseToPack;

/**
 * 支出明细回调: 结果按 loadType 交给刷新或加载更多.
 */
class ExpendRecordCallback extends BaseNetworkCallback<AccountExpendBrowseToPack> {

    final WalletRecordPresenter presenter;
    /**
     * Echoed to the presenter so it can decide between replacing the list and appending to it. The
     * callback itself does not interpret the value.
     */
    final int loadType;

    ExpendRecordCallback(WalletRecordPresenter presenter, BaseView view, Class responseClass,
                     String requestCode, int loadType) {
        super(view, responseClass, requestCode);
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(AccountExpendBrowseToPack toPack) {
        super.onSuccess(toPack);
        // The pack reaches the presenter only after the base success chain has run.
        presenter.dispatchSuccess(WalletRecordFragment.INDEX_EXPEND_RECORD, loadType, toPack);
    }

    @Override
    public void onFail(NetworkError error) {
        super.onFail(error);
        // The error toast is shown inside super.onFail before dispatchFail runs. The presenter
        // learns only the loadType.
        presenter.dispatchFail(loadType);
    }
}
