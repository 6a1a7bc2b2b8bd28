/*
 * Pairs the about screen's view and presenter: the presenter's checkUpdate sends a version-check
 * pack, and the view receives the response pack when an update dialog should appear.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

/**
 * 关于应用的 View ，Presenter 定义
 */
public interface AboutAppContract {

    interface AboutAppView extends BaseView {
        //有新版本，显示更新框
        void shouldUpdateDialog(UpdateVerifyToPack pack);
    }

    interface AboutAppPresenterContract extends MvpPresenter {
        //检查更新
        void checkUpdate(UpdateVerifyOnPack pack);
    }
}
