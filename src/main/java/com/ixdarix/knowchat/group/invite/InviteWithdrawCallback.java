/*
 * Handles the withdrawal request's network result. The base class handles the response first. Then
 * success hands the response pack to the invite view, and an error tells the view the withdrawal
 * ended so it can re-enable the withdraw button. The view is reached through the presenter's view
 * field, cast to the invite view.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;

class InviteWithdrawCallback extends BaseNetworkCallback<InvitationWithdrawMoneyToPack> {

    final InviteRewardPresenter presenter;

    InviteWithdrawCallback(InviteRewardPresenter presenter, BaseView baseView, Class<InvitationWithdrawMoneyToPack> toClass, String indexText) {
        super(baseView, toClass, indexText);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InvitationWithdrawMoneyToPack toPack) {
        // The base handling runs before the view starts its reward and coin animations.
        super.onSuccess(toPack);

        ((InviteContract.InviteView)presenter.view).onDrawInviteMoneySuccess(toPack);
    }

    @Override
    public void onError(NetworkError error) {
        // Only the error path calls onEndDrawInviteMoney in this class.
        super.onError(error);
        ((InviteContract.InviteView)presenter.view).onEndDrawInviteMoney();
    }
}
