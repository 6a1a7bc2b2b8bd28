/*
 * Defines the MVP contract for sound browsing. The presenter sends the browse request and the
 * like/dislike count request; the view receives the browse result and the notice shown after a
 * like.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

public interface SoundBrowseContract {

    /** MVP模式下的View接口 */
    interface ViewApi extends BaseView {

        void onSoundBrowseSuccess(SoundBrowseToPack soundBrowseToPack);

        /**
         * Receives the server's like message together with the sound that was liked.
         */
        void onSendSoundFeelNotice(String likeMessage, SoundResourceBean soundResourceBean);

    }

    /** MVP模式下的Presenter接口 */
    interface PresenterApi extends MvpPresenter {

        void requestSoundBrowse(SoundBrowseOnPack soundBrowseOnPack);

        void requestSoundFeelIncrease(SoundFeelIncreaseOnPack soundFeelIncreaseOnPack, SoundResourceBean soundResourceBean);
    }
}
