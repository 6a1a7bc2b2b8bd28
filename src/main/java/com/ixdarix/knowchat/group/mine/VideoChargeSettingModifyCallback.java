/*
 * Callback for saving the video charge setting. After the base class handles success, it casts the
 * presenter's view to MineContract.View2 and passes it the response.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;

/**
 * <p>视频收费设置修改回调</p>
 */
class VideoChargeSettingModifyCallback extends BaseNetworkCallback<VideoChargingSettingModifyToPack> {
    final ChargingSettingPresenter presenter;

    VideoChargeSettingModifyCallback(ChargingSettingPresenter presenter,
                                     BaseView view, Class modelClass, String url) {
        super(view, modelClass, url);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VideoChargingSettingModifyToPack bean) {
        super.onSuccess(bean);
        ((MineContract.View2) presenter.view).onModifyVideoChargeSuccess(bean);
    }

}
