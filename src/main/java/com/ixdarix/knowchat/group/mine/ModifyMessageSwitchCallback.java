/*
 * Callback for changing the message-charging switch. It keeps the request pack so a failure can
 * report the value that was requested. It disables the base loading indicator and forwards success
 * to the view. On failure it shows a VIP dialog, an honor dialog or a toast depending on the error
 * code, then always calls the failure method.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;

/**
 * <p>消息收费开关修改回调</p>
 */
class ModifyMessageSwitchCallback extends BaseNetworkCallback<NoticeChargingSettingModifyToPack> {
    final ChargingSettingPresenter presenter;
    /**
     * Kept only so onFailure can pass back the notice-charging value that was sent.
     */
    final NoticeChargingSettingModifyOnPack pack;

    ModifyMessageSwitchCallback(ChargingSettingPresenter presenter,
								BaseView view, Class modelClass, String url, NoticeChargingSettingModifyOnPack pack) {
        super(view, modelClass, url);
        this.presenter = presenter;
		this.pack = pack;
    }

	@Override
	public boolean isShowLoading() {
		return false;
	}

	@Override
	public void onSuccess(NoticeChargingSettingModifyToPack noticeChargingSettingModifyToPack) {
		super.onSuccess(noticeChargingSettingModifyToPack);
		((MineContract.View2)presenter.view).onModifyMessageSwitchSuccess(noticeChargingSettingModifyToPack);
	}

	@Override
	public void onFailure(NetworkError error) {
		super.onFailure(error);
		// Two error codes open dedicated dialogs with the server message; any other code,
		// including null, falls through to a toast. The failure callback below runs in all three
		// cases.
		String errorCode = error.getErrorCode();
		if("#FAILURE#$BecomeVIP$".equals(errorCode)) {
			((MineContract.View2)presenter.view).onShowBecomeVipDialog(error.getErrorMessage());
		} else if("#FAILURE#$BecomeFemaleGoddess$".equals(errorCode)) {
			((MineContract.View2)presenter.view).onShowBecomeFemaleHonorDialog(error.getErrorMessage());
		} else {
			((MineContract.View2)presenter.view).toast(error.getErrorMessage());
		}
		((MineContract.View2)presenter.view).onModifyMessageSwitchFail(pack.getNoticeCharging());
	}
}
