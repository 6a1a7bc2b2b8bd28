/*
 * Callback for the audio paid-charge interval query. It lets the base network callback handle each
 * event first, then casts the presenter's view to MineContract.View2 and forwards the parsed
 * response on success and a finish signal from onFinish.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;

/**
 * <p>语音收费区间查询回调</p>
 */
class AudioIntervalQueryCallback extends BaseNetworkCallback<AudioPaidChargeIntervalConfigQueryToPack> {
    /**
     * Presenter whose view field is the target of every forwarded event; the view is cast to View2
     * at each call.
     */
    final ChargingSettingPresenter presenter;

    AudioIntervalQueryCallback(ChargingSettingPresenter presenter,
							   BaseView view, Class modelClass, String url) {
        super(view, modelClass, url);
        this.presenter = presenter;
    }

	@Override
	public void onSuccess(AudioPaidChargeIntervalConfigQueryToPack audioPaidChargeIntervalConfigQueryToPack) {
		// The base handling runs before the view is notified, so the view sees whatever state the
		// base callback has already set.
		super.onSuccess(audioPaidChargeIntervalConfigQueryToPack);
		((MineContract.View2)presenter.view).onQueryAudioIntervalSuccess(audioPaidChargeIntervalConfigQueryToPack);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		((MineContract.View2)presenter.view).onQueryAudioIntervalFinish();
	}
}
