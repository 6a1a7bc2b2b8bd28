/*
 * Handles the reply to a request that turns video charging on or off, mirroring the audio switch
 * callback but without overriding isRetryable. On error it shows a dialog for the picker-forbid
 * code or a toast otherwise. It then reports the failure with the video-enabled value taken from
 * the original request pack.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;

class VideoSwitchCallback extends BaseNetworkCallback<VideoChargingSwitchModifyToPack> {
    final ChargingSettingPresenter presenter;
    final VideoChargingSwitchModifyOnPack onPack;

    VideoSwitchCallback(ChargingSettingPresenter presenter, BaseView view, Class clazz, String requestCode, VideoChargingSwitchModifyOnPack pack) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.onPack = pack;
    }

    @Override
    public void onSuccess(VideoChargingSwitchModifyToPack data) {
        super.onSuccess(data);
        presenter.view.onModifyVideoSwitchSuccess(data);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        if ("#FAILURE#$Picker_Forbid$".equals(error.getCode())) {
            presenter.view.onShowPickerForbidDialog(error.getMessage());
        } else {
            presenter.view.toast(error.getMessage());
        }
        // Runs after either message branch, so the view gets the failure signal whatever the error
        // code.
        presenter.view.onModifyVideoSwitchFail(onPack.getVideoEnabled());
    }
}
