/*
 * Fetches further pages of song search results. loadResource builds a search request with
 * SearchSongModel and a SongResultCallback bound to this presenter's view, then registers it
 * through addRequest.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.group.sound.search.SearchSongModel;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

public class SongResultListPresenter extends BasePresenter<SongResultContract.SongResultView> implements SongResultContract.SongResultPresenter {

    private SearchSongModel model = new SearchSongModel();

    public SongResultListPresenter(SongResultContract.SongResultView view) {
        super(view);
    }

    @Override
    public void loadResource(SoundResourceSearchOnPack pack) {
        addRequest(model.buildRequest(pack, new SongResultCallback(this, view, SoundResourceSearchToPack.class, pack.getRequestCode())));
    }
}
