/*
 * Passes the result of a sound-browse request to the view of the presenter it was built with. The
 * base callback handles the response or error first. Success then hands the SoundBrowseToPack to
 * onSoundBrowseSuccess, and failure calls onSoundBrowseFail.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

/**
 * 语音工厂-数据返回接口回调类实现
 */
class SoundBrowseCallback extends BaseNetworkCallback<SoundBrowseToPack> {

    final SoundBrowsePresenter presenter;

    SoundBrowseCallback(SoundBrowsePresenter presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SoundBrowseToPack response) {
        super.onSuccess(response);
        presenter.mView.onSoundBrowseSuccess(response);
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        presenter.mView.onSoundBrowseFail();
    }

}
