/*
 * Receives the follow response for PersonInfoPresenterImpl, mirroring DecreaseAttentionCallback.
 * The base callback's handling runs first. On success the response goes to the view, which records
 * the new relation and shows followed; on failure the view only re-enables the button it disabled
 * when the request started.
 */
package com.ixdarix.knowchat.group.person.info;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

 class IncreaseAttentionCallback extends BaseNetworkCallback<MemberAttentionIncreaseToPack> {

    final PersonInfoPresenterImpl presenter;
    IncreaseAttentionCallback(PersonInfoPresenterImpl presenter,BaseView view, Class<MemberAttentionIncreaseToPack> packClass, String requestCode ) {
        super(view, packClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberAttentionIncreaseToPack toPack) {
        super.onSuccess(toPack);
        presenter.mView.onIncreaseAttentionSuccess(toPack);
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        presenter.mView.onIncreaseAttentionFail();
    }
}
