/*
 * Handles the reply to a call-verification request. It keeps the request pack so that both
 * outcomes can report the requested chat type. On success it forwards the server's call IM type;
 * on failure it forwards that type only for the three free-quota error codes.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.topack.OfferCallVerifyToPack;

class OfferCallVerifyCallback extends BaseNetworkCallback<OfferCallVerifyToPack> {

    final PersonHomePresenterImpl presenter;
    final OfferCallVerifyOnPack offerPack;

    OfferCallVerifyCallback(PersonHomePresenterImpl presenter, BaseView view, Class clazz, String requestCode, OfferCallVerifyOnPack offerPack) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.offerPack = offerPack;
    }

    @Override
    public void onSuccess(OfferCallVerifyToPack callVerifyToPack) {
        super.onSuccess(callVerifyToPack);
        presenter.view.onOfferCallVerifySuccess(offerPack.getChatType(), callVerifyToPack.getCallIMType());
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        // The error body is parsed as the same response type so that a call IM type can still be
        // read on failure; if parsing gives null, a null type is passed on.
        OfferCallVerifyToPack callVerifyToPack = OfferCallVerifyToPack.parse(error.getResponse());

        String errorCode = error.getErrorCode();
        // For any other error code the view's failure method is not called, and only the base
        // class's own failure handling runs.
        if ("#FAILURE#$NoFree$".equals(errorCode)
                || "#FAILURE#$NoFreeDialTime$".equals(errorCode)
                || "#FAILURE#$NoFreePickTime$".equals(errorCode)) {
            presenter.view.onOfferCallVerifyFail(error, offerPack.getChatType(),
                    callVerifyToPack == null ? null : callVerifyToPack.getCallIMType());
        }
    }


}
