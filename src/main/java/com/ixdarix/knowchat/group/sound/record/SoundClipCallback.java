/*
 * Handles the reply from uploading a recorded sound clip. On success with a non-empty sound URL,
 * the URL is stored on the pending pack and the presenter submits the sound. Otherwise the commit
 * view is told the commit failed, its loading is hidden and its lock is released.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundClipToPack;
import com.ixdarix.knowchat.utils.RequestUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class SoundClipCallback implements RequestUtils.RequestCallback2<String> {

    final SoundRecordPresenter presenter;

    final SoundIncreaseOnPack pack;

    SoundClipCallback(SoundRecordPresenter presenter, SoundIncreaseOnPack pack) {
        this.presenter = presenter;
        this.pack = pack;
    }

    @Override
    public void onResponse(String response) {
        SoundClipToPack toPack = SoundClipToPack.parse(response);
        // A null parse result, a failure flag or an empty URL all take the failure branch, which
        // undoes the loading and lock set in commitSound.
        if (toPack != null && toPack.success()
                && StringUtils.isNotEmpty(toPack.getSoundURL())) {
            pack.setSoundURL(toPack.getSoundURL());
            presenter.increaseSound(pack);

        } else {
            ((SoundContract.CommitView) presenter.view).onCommitSoundFail();
            ((SoundContract.CommitView) presenter.view).hideLoading();
            ((SoundContract.CommitView) presenter.view).setLock(false);
        }
    }

}
