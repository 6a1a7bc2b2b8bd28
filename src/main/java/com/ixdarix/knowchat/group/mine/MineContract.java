/*
 * Contract between the personal-centre screen and its presenter. The presenter receives request
 * packs for user info, balance, message, audio and video charge settings, switches and charge
 * intervals. The network callbacks report results back through View2 methods after casting the
 * presenter's view. Failure methods carry the value that was requested, and the dialog methods
 * carry the server's error message.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;

/**
 * 个人中心的 View ，Presenter 定义
 */

public interface MineContract {

	/**
	 * Each method takes a request pack built by the caller; results come back asynchronously
	 * through the View2 methods below, not as return values.
	 */
	interface Presenter extends MvpPresenter {
		void queryUserBalance(MyBalanceQueryOnPack balancePack);

		void modifyMessageSwitch(NoticeChargingSettingModifyOnPack pack);

		/**
		 * MineFragment builds this pack from the current user id on every refresh.
		 */
		void queryUserInfo(PersonalCentreInformationQueryOnPack pack);

		void modifyAudioCharge(AudioChargingSettingModifyOnPack pack);

		void modifyAudioSwitch(AudioChargingSwitchModifyOnPack pack);

		/**
		 * Answered through onQueryAudioIntervalSuccess and then onQueryAudioIntervalFinish by
		 * AudioIntervalQueryCallback.
		 */
		void queryAudioInterval(AudioPaidChargeIntervalConfigQueryOnPack pack);

		void modifyVideoCharge(VideoChargingSettingModifyOnPack pack);

		void modifyVideoSwitch(VideoChargingSwitchModifyOnPack pack);

		void queryVideoInterval(VideoPaidChargeIntervalConfigQueryOnPack pack);
	}

	/**
	 * Extends BaseView, so an implementer also provides the loading and toast methods that the
	 * callbacks call on failure.
	 */
	interface View2 extends BaseView {
		void onQueryUserInfoSuccess(PersonalCentreInformationQueryToPack userInfoPack);

		void onQueryUserBalanceSuccess(MyBalanceQueryToPack pack);

		void onShowPickerForbidDialog(String errorMsg);

		/**
		 * Called by ModifyMessageSwitchCallback when the error code is the become-VIP code, with
		 * the server's error message.
		 */
		void onShowBecomeVipDialog(String errorMsg);

		void onShowBecomeFemaleHonorDialog(String errorMsg);

		/**
		 * Called from the interval callback's onFinish after the base class has finished,
		 * separately from the success call.
		 */
		void onQueryAudioIntervalFinish();

		void onQueryAudioIntervalSuccess(AudioPaidChargeIntervalConfigQueryToPack pack);

		void onModifyAudioSwitchFail(String audioEnabled);

		void onModifyAudioSwitchSuccess(AudioChargingSwitchModifyToPack audioChargingSwitchModifyToPack);

		void onQueryVideoIntervalFinish();

		void onQueryVideoIntervalSuccess(VideoPaidChargeIntervalConfigQueryToPack pack);

		void onModifyVideoSwitchFail(String videoEnabled);

		void onModifyVideoSwitchSuccess(VideoChargingSwitchModifyToPack videoChargingSwitchModifyToPack);

		void onModifyVideoChargeSuccess(VideoChargingSettingModifyToPack videoChargingSettingModifyToPack);

		void onModifyAudioChargeSuccess(AudioChargingSettingModifyToPack audioChargingSettingModifyToPack);

		void onModifyMessageSwitchSuccess(NoticeChargingSettingModifyToPack noticeChargingSettingModifyToPack);

		/**
		 * Receives the notice-charging value from the original request pack, not from a response,
		 * because it is called on failure.
		 */
		void onModifyMessageSwitchFail(String noticeCharging);
	}
}
