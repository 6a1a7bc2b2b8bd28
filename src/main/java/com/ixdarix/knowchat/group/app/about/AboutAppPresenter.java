/*
 * Runs the about screen's update check: it shows the view's loading state, builds a request from
 * the outgoing pack and registers it with the base presenter. The reply goes to an
 * UpdateVerifyCallback, which reports back through the same view.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.request.UpdateVerifyRequestBuilder;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

public class AboutAppPresenter extends BasePresenter<AboutAppContract.AboutAppView>
        implements AboutAppContract.AboutAppPresenterContract {


    private UpdateVerifyRequestBuilder requestSender;

    public AboutAppPresenter(AboutAppContract.AboutAppView view) {
        super(view);
        requestSender = new UpdateVerifyRequestBuilder();
    }

    @Override
    public void checkUpdate(UpdateVerifyOnPack pack) {
        view.showLoading();
        // The callback is told to parse the reply as UpdateVerifyToPack and is given the pack's
        // own request code.
        addRequest(requestSender.build(
                pack,
                new UpdateVerifyCallback(
                        this
                        , view
                        , UpdateVerifyToPack.class
                        , pack.getRequestCode()
                    )
        ));

    }
}
