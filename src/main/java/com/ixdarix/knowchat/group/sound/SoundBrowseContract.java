/*
 * MVP contract for loading the sound list. The presenter takes a request pack. The view is then
 * told either of success, along with the reply pack, or of a bare failure.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

public interface SoundBrowseContract {

    interface SoundBrowseView extends BaseView {
        void onSoundBrowseSuccess(SoundBrowseToPack pack);
        void onSoundBrowseFail();
    }

    interface Presenter extends MvpPresenter {
        void loadSoundBrowse(SoundBrowseOnPack onPack);
    }
}
