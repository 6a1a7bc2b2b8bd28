/*
 * Defines the two sides of the wallet record screen: View2, which WalletRecordFragment implements
 * to receive first-page and next-page results, and Model, which WalletRecordPresenter implements
 * to send one browse request per record type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;

public interface WalletRecordContract {

    interface View2 extends BaseView {

        void onRefreshRecordSuccess(BasicWalletRecordToPack<? extends RecordItem> recordToPack);

        void onRefreshRecordFail();

        void onLoadRecordSuccess(BasicWalletRecordToPack<? extends RecordItem> recordToPack);

        void onLoadRecordFail();
    }


    interface Model extends MvpPresenter {

        /**
         * loadType 0 asks for a first page and is routed to the refresh callbacks; 1 asks for a
         * further page and is routed to the load callbacks.
         */
        void requestIncomeBrowse(AccountIncomeBrowseOnPack incomeBrowseOnPack, int loadType);

        void requestExpendBrowse(AccountExpendBrowseOnPack expendBrowseOnPack, int loadType);

        void requestChargeBrowse(AccountChargeBrowseOnPack chargeBrowseOnPack, int loadType);

        void requestWithdrawBrowse(WithdrawBrowseOnPack withdrawBrowseOnPack, int loadType);
    }
}
