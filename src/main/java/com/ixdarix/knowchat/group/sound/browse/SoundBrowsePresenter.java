/*
 * Turns the view's two calls into network requests. Each call builds a request through
 * SoundFeelIncreaseRequester with a response listener that holds this presenter and the view, then
 * registers the request with addRequest. Replies come back through those listeners, which call the
 * view.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.network.topack.SoundFeelIncreaseToPack;

public class SoundBrowsePresenter extends BasePresenter<SoundBrowseContract.ViewApi> implements SoundBrowseContract.PresenterApi {

    /**
     * One requester serves both calls; the browse request comes from its parent class
     * SoundBrowseRequester.
     */
    private SoundFeelIncreaseRequester soundFeelIncreaseRequester;

    public SoundBrowsePresenter(SoundBrowseContract.ViewApi view) {
        super(view);
        this.soundFeelIncreaseRequester = new SoundFeelIncreaseRequester();
    }

    @Override
    public void requestSoundBrowse(SoundBrowseOnPack soundBrowseOnPack) {
        Request request = soundFeelIncreaseRequester.requestSoundBrowse(soundBrowseOnPack, new SoundBrowseResponseListener(
                this
                , mView
                , SoundBrowseToPack.class
                , soundBrowseOnPack.getRequestCode()));
        addRequest(request);
    }

    @Override
    public void requestSoundFeelIncrease(SoundFeelIncreaseOnPack soundFeelIncreaseOnPack, SoundResourceBean soundResourceBean) {
        // The listener keeps the outgoing pack and the sound, so the reply can be tied to whether
        // it was a like and to which sound.
        Request request = soundFeelIncreaseRequester.buildSoundFeelIncreaseRequest(soundFeelIncreaseOnPack, new SoundFeelIncreaseResponseListener(
                this
                , mView
                , SoundFeelIncreaseToPack.class
                , soundFeelIncreaseOnPack.getRequestCode()
                , soundFeelIncreaseOnPack
                , soundResourceBean));
        addRequest(request);
    }
}
