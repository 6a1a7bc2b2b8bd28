/*
 * Network callback for one song search. It keeps the presenter and the request pack it answers,
 * and on success gives the search view both the request and the response.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

class SearchSongCallback extends BaseNetworkCallback<SoundResourceSearchToPack> {

    final SearchSongPresenterImpl presenter;

    final SoundResourceSearchOnPack requestPack;

    SearchSongCallback(SearchSongPresenterImpl presenter, BaseView view, Class<SoundResourceSearchToPack> successPackType, String internalRequestCode, SoundResourceSearchOnPack requestPack) {
        super(view, successPackType, internalRequestCode);
        this.presenter = presenter;
        this.requestPack = requestPack;
    }

    @Override
    public void onResult(SoundResourceSearchToPack pack) {
        // Base handling runs first. The view then receives the original request pack, so it can
        // read the keyword that produced this response.
        super.onResult(pack);
        ((SearchSongContract.SearchSongView)presenter.view).onSongSearchSuccess(requestPack, pack);
    }
}
