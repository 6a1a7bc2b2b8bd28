/*
 * Contract between the song search screen and its presenter: the presenter takes a search request
 * pack, and after success the view receives that pack together with the response.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

/**
 * Contract for Search
 */

public interface SearchSongContract {

    /** View */
    interface SearchSongView extends BaseView {

        void onSongSearchSuccess(SoundResourceSearchOnPack onPack, SoundResourceSearchToPack toPack);

    }

    /** Presenter */
    interface SearchSongPresenter extends MvpPresenter {
        void search(SoundResourceSearchOnPack onPack);
    }

}
