/*
 * Receives the accompaniment browse response. The base callback's success handling runs first. The
 * parsed pack is then forwarded to the commit view together with the load type that started the
 * request, so the view knows which kind of load it answers.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;

class SoundResourceBrowseCallback extends BaseNetworkCallback<SoundResourceBrowseToPack> {

    final SoundRecordPresenter presenter;

    final int loadType;

    SoundResourceBrowseCallback(SoundRecordPresenter presenter, BaseView view, Class clazz, String requestCode, int loadType) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(SoundResourceBrowseToPack response) {
        super.onSuccess(response);
        ((SoundContract.CommitView) presenter.view).onSoundResourceBrowseSuccess(loadType, response);
    }

}
