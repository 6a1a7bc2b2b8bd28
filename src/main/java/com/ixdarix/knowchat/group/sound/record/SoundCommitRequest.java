/*
 * Network callback for a sound upload: after the base class handles each outcome, it tells the
 * presenter's view whether the commit succeeded or failed, and it releases the view's lock in
 * onFinish.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.SoundIncreaseToPack;

class SoundCommitRequest extends BaseNetworkCallback<SoundIncreaseToPack> {
    final SoundRecordPresenter presenter;

    SoundCommitRequest(SoundRecordPresenter presenter, BaseView view, Class clazz, String method) {
        super(view, clazz, method);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SoundIncreaseToPack response) {
        // The presenter's view must implement SoundContract.CommitView, since each callback casts
        // it.
        super.onSuccess(response);
        ((SoundContract.CommitView) presenter.view).onCommitSoundSuccess();
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        ((SoundContract.CommitView) presenter.view).onCommitSoundFail();
    }

    @Override
    public void onFinish() {
        // The lock is released here, apart from the success and failure results.
        super.onFinish();
        ((SoundContract.CommitView) presenter.view).setLock(false);
    }
}
