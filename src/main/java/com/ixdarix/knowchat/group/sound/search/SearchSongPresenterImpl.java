/*
 * Presenter for song search. It shows the view's loading state, builds the request through the
 * model and registers it with the base presenter. The callback it wires in carries the original
 * request pack back to the view.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * Implement of SearchPresenter
 */

public class SearchSongPresenterImpl extends BasePresenter<SearchSongContract.SearchSongView> implements SearchSongContract.SearchSongPresenter {

    private SearchSongModel model = new SearchSongModel();

    public SearchSongPresenterImpl(SearchSongContract.SearchSongView view) {
        super(view);
    }

    @Override
    public void search(SoundResourceSearchOnPack onPack) {
        view.showLoading();
        // The pack's own request code is passed to the callback, so the response is matched to
        // this request.
        addRequest(model.buildRequest(onPack, new SearchSongCallback(this, view, SoundResourceSearchToPack.class, onPack.getRequestCode(), onPack)));
    }
}
