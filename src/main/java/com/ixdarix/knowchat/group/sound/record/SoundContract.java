/*
 * Defines the contract for the sound screens: a presenter that loads pages of sound resources, and
 * a view that receives browse results, upload outcomes and an operation lock.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;

public interface SoundContract {

    /**
     * 资源浏览接口
     */
    interface BrowsePresenter extends MvpPresenter {
        /**
         * 获取资源接口
         */
        void onSoundResourceBrowse(int page, SoundResourceBrowseOnPack presetObj);
    }

    /**
     * 上传提交接口
     */
    interface CommitView extends BaseView {

        /**
         * Delivers one page of sound resources together with its page number.
         */
        void onSoundResourceBrowseSuccess(int page, SoundResourceBrowseToPack resourceBrowseToPack);

        /**
         * 上传语音成功
         */
        void onCommitSoundSuccess();

        /**
         * 上传语音失败
         */
        void onCommitSoundFail();

        /**
         * 当前页面操作锁定
         */
        void setLock(boolean lock);

    }
}
