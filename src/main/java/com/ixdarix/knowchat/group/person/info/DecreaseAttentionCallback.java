/*
 * Receives the unfollow response for PersonInfoPresenterImpl. The base callback's handling runs
 * first in both cases. On success the response goes to the view, which records the relation and
 * shows not-followed; on failure the view only re-enables its button.
 */
package com.ixdarix.knowchat.group.person.info;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;

 class DecreaseAttentionCallback extends BaseNetworkCallback<MemberAttentionDecreaseToPack> {
    final PersonInfoPresenterImpl presenter;
    DecreaseAttentionCallback(PersonInfoPresenterImpl presenter,BaseView view, Class<MemberAttentionDecreaseToPack> toPackClass, String requestCode) {
        super(view, toPackClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberAttentionDecreaseToPack toPack) {
        super.onSuccess(toPack);
        presenter.mView.onRemoveAttentionSuccess(toPack);
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        presenter.mView.onRemoveAttentionFail();
    }

}
