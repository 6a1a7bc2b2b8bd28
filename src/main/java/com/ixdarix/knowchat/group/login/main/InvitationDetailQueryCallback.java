/*
 * Looks up an invitation code and then starts the third-party registration whatever the result. On
 * success the returned code is written into the registration pack; on error the pack keeps
 * whatever code it already had. Both paths record the code under the same statistics event and
 * call LoginPresenter.registerAuthorized with the same pack, so a failed query does not stop
 * registration.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;

class InvitationDetailQueryCallback extends BaseNetworkCallback<InvitationDetailQueryToPack> {

    final LoginPresenter presenter;
    final AuthorizeUserRegisterNewOnPack registerPack;

    InvitationDetailQueryCallback(LoginPresenter presenter, BaseView view, Class packClass, String action,
                                  AuthorizeUserRegisterNewOnPack registerPack) {
        super(view, packClass, action);
        this.presenter = presenter;
        this.registerPack = registerPack;
    }

    @Override
    public void onSuccess(InvitationDetailQueryToPack toPack) {
        super.onSuccess(toPack);
        String invitationCode = toPack.getInvitationCode();
        // Replaces the pack's code with the reply's value before registration is sent.
        registerPack.setInvitationCode(invitationCode);

        StatisticsManager.track("模糊匹配", invitationCode);
        LoginPresenter.registerAuthorized(presenter, registerPack);
    }


    @Override
    public void onError(NetworkError error) {
        super.onError(error);

        // 查询失败也继续执行注册
        StatisticsManager.track("模糊匹配", registerPack.getInvitationCode());
        LoginPresenter.registerAuthorized(presenter, registerPack);
    }

    /**
     * No loading indicator for this lookup.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

}
