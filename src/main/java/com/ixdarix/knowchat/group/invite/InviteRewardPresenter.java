/*
 * Presenter for the invite reward screen that sends the invite-info query and the two-step
 * withdrawal through InviteRequestFactory, registering each request with addRequest. A plain query
 * shows loading and passes results to InvitePageInfoCallback. A withdrawal shows loading, starts
 * the withdraw state on the view, and queries invite info again with InvitePageInfoRetryCallback.
 * That callback calls withdrawMoney2 once a result arrives, and withdrawMoney2 sends the withdraw
 * request.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationWithdrawMoneyOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;

public class InviteRewardPresenter extends BasePresenter<InviteContract.InviteView> implements InviteContract.Presenter {
    /**
     * The factory has no fields, so one instance serves every request this presenter makes.
     */
    private InviteRequestFactory requestFactory = new InviteRequestFactory();

    public InviteRewardPresenter(InviteContract.InviteView view) {
        super(view);
    }

    @Override
    public void queryInviteInfo(InvitationPageInfoQueryOnPack onPack) {
        // 拉取邀请信息
        view.showLoading();
        // The pack's own request code is passed as the success code the callback checks the
        // response against.
        addRequest(requestFactory.queryInvitePageInfo(
                onPack,
                new InvitePageInfoCallback(this, view, InvitationPageInfoQueryToPack.class, onPack.getRequestCode())));
    }

    @Override
    public void withdrawMoney(final String userId) {
        // 先拉取邀请信息，成功后再申请提现
        view.showLoading();
        // The view enters its withdraw state before any request is sent.
        // InvitePageInfoRetryCallback.onError ends it again on failure.
        view.onStartDrawInviteMoney();
        // The query pack is built from userId here, so the query and the later withdrawal always
        // use the same user.
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(userId);
        addRequest(requestFactory.queryInvitePageInfo(
                onPack,
                new InvitePageInfoRetryCallback(this, view, InvitationPageInfoQueryToPack.class, onPack.getRequestCode(), userId)));
    }

    /**
     * 进行提现申请
     *
     * @param userId 用户ID
     */
    final void withdrawMoney2(String userId) {
        // In this package it is only called from InvitePageInfoRetryCallback, after a query result
        // arrives. It therefore always follows withdrawMoney's loading and start steps.
        InvitationWithdrawMoneyOnPack onPack = new InvitationWithdrawMoneyOnPack(userId);
        addRequest(requestFactory.withdrawMoney(
                onPack,
                new InviteWithdrawCallback(this, view, InvitationWithdrawMoneyToPack.class, onPack.getRequestCode())));
    }
}
