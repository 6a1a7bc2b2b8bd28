/*
 * Handles the like/dislike count reply. It carries the sent pack and the sound so the reply can
 * raise a notice for likes only.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundFeelIncreaseToPack;

class SoundFeelIncreaseResponseListener extends BaseNetworkCallback<SoundFeelIncreaseToPack> {

    final SoundBrowsePresenter presenter;
    final SoundFeelIncreaseOnPack pack;
    final SoundResourceBean bean;

    SoundFeelIncreaseResponseListener(SoundBrowsePresenter presenter, BaseView baseView, Class toPackType, String requestCode, SoundFeelIncreaseOnPack pack, SoundResourceBean bean) {
        super(baseView, toPackType, requestCode);
        this.presenter = presenter;
        this.pack = pack;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SoundFeelIncreaseToPack response) {
        SoundBrowseContract.ViewApi viewApi = presenter.mView;
        boolean nonGossip = pack.isFeelLike();
        String likeMessage = response.getLikeMessage();
        if (nonGossip) {
            viewApi.onSendSoundFeelNotice(likeMessage, bean);
        }

    }
}
