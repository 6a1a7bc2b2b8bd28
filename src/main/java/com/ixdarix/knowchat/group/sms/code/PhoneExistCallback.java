/*
 * Receives the result of the phone-existence check. A successful reply goes to the presenter's
 * handlePhoneExist. On error the callback hides loading itself and reports the SMS code send as
 * failed.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneExistToPack;

class PhoneExistCallback extends BaseNetworkCallback<PhoneExistToPack> {

    final SmsCodePresenter owner;

    PhoneExistCallback(SmsCodePresenter owner, BaseView view, Class pClass,
                              String requestCode) {
        super(view, pClass, requestCode);
        this.owner = owner;
    }

    @Override
    public void onSuccess(PhoneExistToPack pack) {
        super.onSuccess(pack);
        owner.handlePhoneExist(pack);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // isAutoHideLoading returns false below, so loading is hidden here by hand. On the success
        // path this callback does not hide it.
        owner.mView.hideLoading();
        owner.mView.sendSmsCodeFail();
    }

    @Override
    public boolean isAutoHideLoading() {
        return false;
    }
}
