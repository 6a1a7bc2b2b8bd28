/*
 * Turns fragment requests into network calls and routes responses back to the view. Each request
 * method shows loading, builds a typed callback carrying the response class, the pack's request
 * code and the loadType, sends the pack through WalletRecordModel, and registers the returned
 * Request. dispatchSuccess and dispatchFail route a finished response by loadType to the view's
 * refresh or load callbacks.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.AccountChargeBrowseToPack;
import com.ixdarix.knowchat.network.topack.AccountExpendBrowseToPack;
import com.ixdarix.knowchat.network.topack.AccountIncomeBrowseToPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;
import com.ixdarix.knowchat.network.topack.WithdrawBrowseToPack;

import java.util.List;

public class WalletRecordPresenter extends BasePresenter<WalletRecordContract.View2> implements WalletRecordContract.Model {

    private WalletRecordModel mModel;

    public WalletRecordPresenter(WalletRecordContract.View2 view) {
        super(view);
        // One model instance serves every request from this presenter.
        mModel = new WalletRecordModel();
    }

    @Override
    public void requestIncomeBrowse(AccountIncomeBrowseOnPack incomeBrowseOnPack, int loadType) {
        mView.showLoading();
        // loadType is given to the callback together with this presenter, whose dispatch methods
        // take the same value.
        Request request = mModel.requestIncomeBrowse(incomeBrowseOnPack,
                new IncomeRecordCallback(this, mView,
                        AccountIncomeBrowseToPack.class, incomeBrowseOnPack.getRequestCode(),loadType));
        addRequest(request);
    }

    @Override
    public void requestExpendBrowse(AccountExpendBrowseOnPack expendBrowseOnPack, int loadType) {
        mView.showLoading();
        Request request = mModel.requestExpendBrowse(expendBrowseOnPack,
                new ExpendRecordCallback(this, mView,
                        AccountExpendBrowseToPack.class, expendBrowseOnPack.getRequestCode(),loadType));
        addRequest(request);

    }

    @Override
    public void requestChargeBrowse(AccountChargeBrowseOnPack chargeBrowseOnPack, int loadType) {
        mView.showLoading();
        Request request = mModel.requestChargeBrowse(chargeBrowseOnPack,
                new ChargeRecordCallback(this, mView,
                        AccountChargeBrowseToPack.class, chargeBrowseOnPack.getRequestCode(),loadType));
        addRequest(request);
    }

    @Override
    public void requestWithdrawBrowse(WithdrawBrowseOnPack withdrawBrowseOnPack, int loadType) {
        mView.showLoading();
        Request request = mModel.requestWithdrawBrowse(withdrawBrowseOnPack,
                new WithdrawRecordCallback(this, mView,
                        WithdrawBrowseToPack.class, withdrawBrowseOnPack.getRequestCode(),loadType));
        addRequest(request);
    }


    /**
     * 统一处理类型分发
     */
    final void dispatchSuccess(int recordType, int loadType, BasicWalletRecordToPack<? extends RecordItem> recordToPack) {
        // Every record is stamped with recordType so WalletRecordAdapter picks the matching layout
        // and bean cast; recordType must therefore be 1 to 4 and agree with the pack's item class.
        // A null list skips stamping.
        List<? extends RecordItem> lstRecord = recordToPack.getData();
        if (lstRecord != null) {
            for (RecordItem record : lstRecord) {
                record.setItemType(recordType);
            }
        }

        // loadType 0 replaces the list through onRefreshRecordSuccess and 1 appends through
        // onLoadRecordSuccess; any other value is dropped without notifying the view.
        if (loadType == 0) {
            mView.onRefreshRecordSuccess(recordToPack);
        } else if (1 == loadType) {
            mView.onLoadRecordSuccess(recordToPack);
        }
    }

    final void dispatchFail(int loadType) {
        // Same routing as dispatchSuccess: 0 resets paging state in the view, 1 marks the
        // load-more footer as failed, and other values do nothing.
        if (loadType == 0) {
            mView.onRefreshRecordFail();
        } else if (1 == loadType) {
            mView.onLoadRecordFail();
        }
    }
}
