/*
 * Declares the contract between the search result list and its presenter. The presenter loads a
 * further page of results from a search pack. The view is told either of a loaded page or of a
 * failure.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

public interface SongResultContract {

    interface SongResultPresenter extends MvpPresenter {

        /**
         * 搜索内容
         */
        void loadResource(SoundResourceSearchOnPack pack);
    }


    interface SongResultView extends BaseView {

        /**
         * 搜索内容 - 成功
         */
        void onLoadResourceSuccess(SoundResourceSearchToPack content);

        /**
         * 搜索内容 - 失败
         */
        void onLoadResourceFail();
    }
}
