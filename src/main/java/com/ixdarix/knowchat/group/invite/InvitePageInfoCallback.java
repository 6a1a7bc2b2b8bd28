/*
 * Network callback for the plain invite-info query. Once the base class has handled the parsed
 * result, it hands that result to the presenter's view as a successful query.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;

class InvitePageInfoCallback extends BaseNetworkCallback<InvitationPageInfoQueryToPack> {
    /**
     * The view is read through the presenter at result time, not captured when the callback is
     * created.
     */
    final InviteRewardPresenter presenter;

    InvitePageInfoCallback(InviteRewardPresenter presenter, BaseView baseView, Class<InvitationPageInfoQueryToPack> cls, String successCode) {
        super(baseView, cls, successCode);
        this.presenter = presenter;
    }

    @Override
    public void onResult(InvitationPageInfoQueryToPack result) {
        // The base handling runs first so that it always happens before the view is updated.
        super.onResult(result);
        ((InviteContract.InviteView) presenter.view).onQueryInviteInfoSuccess(result);
    }
}
