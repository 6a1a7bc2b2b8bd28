/*
 * Handles the perfect-info response. It keeps the submitted pack so success can save the login
 * from it, and it clears the loading indicator on failure.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.PerfectInfoModifyOnPack;
import com.ixdarix.knowchat.network.topack.PerfectInfoModifyToPack;

/**
 * 完善资料结果：成功即登录
 */
class PerfectInfoModifyCallback extends BaseNetworkCallback<PerfectInfoModifyToPack> {

    final PerfectInfoPresenter presenter;
    final PerfectInfoModifyOnPack pack;

    PerfectInfoModifyCallback(PerfectInfoPresenter presenter, BaseView view, Class pClass, String requestCode,
                              PerfectInfoModifyOnPack pack) {
        super(view, pClass, requestCode);
        this.presenter = presenter;
        this.pack = pack;
    }

    @Override
    public void onSuccess(PerfectInfoModifyToPack toPack) {
        // Base handling runs first; the activity then saves the login and opens the main frame.
        super.onSuccess(toPack);
        presenter.activity.perfectInfoSuccess(pack, toPack);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // Hiding loading here lets the user correct the form and submit again.
        presenter.mView.hideLoading();
    }
}
