/*
 * Receives a page of search results for the result list. On success, the parsed pack goes to the
 * view after the base handling. On failure, the view is told so it can mark load-more as failed.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

class SongResultCallback extends BaseNetworkCallback<SoundResourceSearchToPack> {

    final SongResultListPresenter presenter;

    SongResultCallback(SongResultListPresenter presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SoundResourceSearchToPack response) {
        super.onSuccess(response);
        ((SongResultContract.SongResultView) presenter.view).onLoadResourceSuccess(response);
    }

    @Override
    public void onFail(NetworkError error) {
        super.onFail(error);
        ((SongResultContract.SongResultView) presenter.view).onLoadResourceFail();
    }

    /**
     * Returns false for every request, so the base callback is not asked to retry a failed page.
     */
    @Override
    public boolean shouldRetry() {
        return false;
    }

}
