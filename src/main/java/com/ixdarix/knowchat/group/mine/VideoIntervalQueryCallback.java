/*
 * Callback for the video paid-charge interval query. It works like the audio interval callback:
 * the base handling runs first, then the presenter's view, cast to View2, receives the response on
 * success and a separate finish signal.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;

/**
 * <p>视频收费区间查询回调</p>
 */
class VideoIntervalQueryCallback extends BaseNetworkCallback<VideoPaidChargeIntervalConfigQueryToPack> {
    /**
     * Presenter whose view field receives both forwarded events.
     */
    final ChargingSettingPresenter presenter;

    VideoIntervalQueryCallback(ChargingSettingPresenter presenter,
							   BaseView view, Class modelClass, String url) {
        super(view, modelClass, url);
        this.presenter = presenter;
    }

	@Override
	public void onSuccess(VideoPaidChargeIntervalConfigQueryToPack videoPaidChargeIntervalConfigQueryToPack) {
		super.onSuccess(videoPaidChargeIntervalConfigQueryToPack);
		((MineContract.View2)presenter.view).onQueryVideoIntervalSuccess(videoPaidChargeIntervalConfigQueryToPack);
	}

	@Override
	public void onFinish() {
		// The finish signal is sent after the base onFinish, separately from the success path.
		super.onFinish();
		((MineContract.View2)presenter.view).onQueryVideoIntervalFinish();
	}
}
