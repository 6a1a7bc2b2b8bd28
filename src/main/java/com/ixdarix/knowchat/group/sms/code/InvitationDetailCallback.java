/*
 * Looks up invitation details and then always goes on to register. On success the returned
 * invitation code is first written into the pending registration pack. On error the pack is
 * registered as it was. Both paths record the same statistics event with the invitation code.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;

class InvitationDetailCallback extends BaseNetworkCallback<InvitationDetailQueryToPack> {

    final SmsCodePresenter owner;
    final PhoneRegisterVestOnPack registerVestPack;

    InvitationDetailCallback(SmsCodePresenter owner, BaseView mView, Class pClass, String requestCode,
                                    PhoneRegisterVestOnPack registerVestPack) {
        super(mView, pClass, requestCode);
        this.owner = owner;
        this.registerVestPack = registerVestPack;
    }

    @Override
    public void onSuccess(InvitationDetailQueryToPack pack) {
        super.onSuccess(pack);
        String invitationCode = pack.getInvitationCode();
        // This must come before registerVest so the registration request carries the looked-up
        // code.
        registerVestPack.setInvitationCode(invitationCode);
        StatisticsManager.trackEvent("模糊匹配", invitationCode);
        owner.registerVest(registerVestPack);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // A failed lookup does not block registration: the pack is sent with whatever invitation
        // code it already held.
        owner.registerVest(registerVestPack);
        StatisticsManager.trackEvent("模糊匹配", registerVestPack.getInvitationCode());
    }

    @Override
    public boolean shouldShowLoading() {
        // No loading indicator is shown for this lookup.
        return false;
    }
}
