/*
 * Callback for the invite-info query that comes before a withdrawal. On a result it updates the
 * view and then asks the presenter to send the withdraw request for the same user, so a withdrawal
 * is only sent after a query result arrives. On error it hides loading and ends the withdraw state
 * that InviteRewardPresenter.withdrawMoney started.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;

class InvitePageInfoRetryCallback extends BaseNetworkCallback<InvitationPageInfoQueryToPack> {
    final InviteRewardPresenter presenter;
    /**
     * The user whose withdrawal is requested once the query result arrives.
     */
    final String userId;

    InvitePageInfoRetryCallback(InviteRewardPresenter presenter, BaseView baseView, Class<InvitationPageInfoQueryToPack> cls, String successCode, String userId) {
        super(baseView, cls, successCode);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onResult(InvitationPageInfoQueryToPack result) {
        super.onResult(result);
        ((InviteContract.InviteView) presenter.view).onQueryInviteInfoSuccess(result);
        // 如果查询成功就进行提现请求
        presenter.withdrawMoney2(userId);
    }

    @Override
    public void onError(NetworkError error) {
        // The base error handling runs before the view is told to stop loading and end the
        // withdraw animation.
        super.onError(error);
        ((InviteContract.InviteView) presenter.view).hideLoading();
        ((InviteContract.InviteView) presenter.view).onEndDrawInviteMoney();
    }

    @Override
    public boolean shouldRetry() {
        // Reports to the base callback that this request must not be retried.
        return false;
    }
}
