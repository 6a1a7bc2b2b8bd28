/*
 * Handles the update-check reply after the base network callback has processed it, then chooses
 * what the view shows from the pack's update flag.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

class UpdateVerifyCallback extends BaseNetworkCallback<UpdateVerifyToPack> {

    final AboutAppPresenter presenter;

    UpdateVerifyCallback(AboutAppPresenter presenter, BaseView baseView,
                         Class<UpdateVerifyToPack> packClass, String requestCode) {
        super(baseView, packClass, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(UpdateVerifyToPack tag) {
        super.onResponse(tag);

        // The match is exact and case-sensitive. Yes shows the update dialog and No shows an
        // already-latest toast. Any other value, null included, shows the server-busy message.
        if ("Yes".equals(tag.updateFlag)) {
            presenter.view.shouldUpdateDialog(tag);
        } else if ("No".equals(tag.updateFlag)) {
            presenter.view.toast("当前已最新版本");
        } else {
            presenter.view.toast(R.string.kc_response_server_busy);
        }

    }
}
