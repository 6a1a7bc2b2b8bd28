/*
 * Presenter that starts a sound-browse request. It shows the view's loading state and has its
 * requester, created once in the constructor, send the pack. A SoundBrowseCallback pointing back
 * to this presenter takes the reply, and the returned request is registered through addRequest.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

/**
 * 语音工厂-Presenter接口实现类
 */
public class SoundBrowsePresenter extends BasePresenter<SoundBrowseContract.SoundBrowseView> implements SoundBrowseContract.Presenter {

    private SoundBrowseRequester requester;

    public SoundBrowsePresenter(SoundBrowseContract.SoundBrowseView view) {
        super(view);
        requester = new SoundBrowseRequester();
    }

    /**
     * 请求语音工厂数据
     */
    @Override
    public void loadSoundBrowse(SoundBrowseOnPack onPack) {
        mView.showLoading();
        // The pack's own request code is passed to the callback, so the reply is tied to this
        // request.
        addRequest(requester.requestSoundBrowse(onPack, new SoundBrowseCallback(this, mView, SoundBrowseToPack.class, onPack.getRequestCode())));
    }

}
