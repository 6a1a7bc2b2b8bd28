/*
 * Callback for the audio charging setting change that, on success, passes the response to the
 * presenter's view after the base class has handled it.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;

class AudioChargingSettingModifyListener extends BaseNetworkCallback<AudioChargingSettingModifyToPack> {
    final ChargingSettingPresenter presenter;

    AudioChargingSettingModifyListener(ChargingSettingPresenter presenter, BaseView view, Class onSuccessClass, String onSuccessMethodName) {
        super(view, onSuccessClass, onSuccessMethodName);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AudioChargingSettingModifyToPack info) {
        // The base handling runs before the view is told. The cast that follows throws
        // ClassCastException if the presenter's view does not implement MineContract.View2.
        super.onSuccess(info);
        ((MineContract.View2) presenter.view).onModifyAudioChargeSuccess(info);
    }
}
