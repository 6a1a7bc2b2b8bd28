/*
 * Handles the browse reply: after the base callback's own success handling, it passes the parsed
 * SoundBrowseToPack to the presenter's view.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

class SoundBrowseResponseListener extends BaseNetworkCallback<SoundBrowseToPack> {

    final SoundBrowsePresenter presenter;

    SoundBrowseResponseListener(SoundBrowsePresenter presenter, BaseView baseView, Class toPackType, String requestCode) {
        super(baseView, toPackType, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SoundBrowseToPack response) {
        super.onSuccess(response);
        // The view is read from the presenter when the reply arrives, not from the constructor
        // argument.
        SoundBrowseContract.ViewApi viewApi = presenter.mView;
        viewApi.onSoundBrowseSuccess(response);
    }
}
