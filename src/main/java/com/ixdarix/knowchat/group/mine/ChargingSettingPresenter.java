/*
 * Drives the charging-settings screen: each public method turns a request pack from the view into
 * a network request built by a ChargingRequestFactory and registers it with addRequest. Each
 * request is paired with its own callback class, which is given this presenter so it can reach the
 * shared view field when the reply arrives. Every method except queryUserBalance calls
 * view.showLoading before sending. The switch-modifying methods also hand the request pack itself
 * to their callback, so a failure can report the value that had been requested.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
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

public class ChargingSettingPresenter extends BasePresenter<MineContract.View2> implements MineContract.Presenter {

    /**
     * Builds the individual requests; each factory method takes the request pack plus a callback
     * and returns the request that addRequest registers.
     */
    private ChargingRequestFactory model = new ChargingRequestFactory();

    public ChargingSettingPresenter(MineContract.View2 view) {
        super(view);
    }


    /**
     * Each callback gets the shared view, the expected response class and the request code taken
     * from the pack.
     */
    @Override
    public void queryUserInfo(PersonalCentreInformationQueryOnPack onPack) {
        view.showLoading();
        addRequest(model.queryPersonalCentreInformation(onPack, new PersonalInfoCallback(this, view, PersonalCentreInformationQueryToPack.class, onPack.getRequestCode())));
    }


    /**
     * Unlike the other queries, this one does not show the loading indicator, and its callback
     * also opts out of loading.
     */
    @Override
    public void queryUserBalance(MyBalanceQueryOnPack onPack) {
        addRequest(model.queryMyBalance(onPack, new BalanceQueryCallback(this, view, MyBalanceQueryToPack.class, onPack.getRequestCode())));
    }


    /**
     * The pack is used twice: as the request body and by VideoSwitchCallback, which reads
     * getVideoEnabled from it on error.
     */
    @Override
    public void modifyVideoSwitch(VideoChargingSwitchModifyOnPack onPack) {
        view.showLoading();
        addRequest(model.modifyVideoChargingSwitch(onPack,
                new VideoSwitchCallback(this, view, VideoChargingSwitchModifyToPack.class, onPack.getRequestCode(), onPack)));
    }


    /**
     * Same pattern as modifyVideoSwitch; AudioSwitchCallback reads getAudioEnabled from the kept
     * pack when the change fails.
     */
    @Override
    public void modifyAudioSwitch(AudioChargingSwitchModifyOnPack onPack) {
        view.showLoading();
        addRequest(model.modifyAudioChargingSwitch(onPack,
                new AudioSwitchCallback(this, view, AudioChargingSwitchModifyToPack.class, onPack.getRequestCode(), onPack)));
    }

    /**
     * Also hands the pack to its callback, like the two switch methods above.
     */
    @Override
    public void modifyMessageSwitch(NoticeChargingSettingModifyOnPack onPack) {
        view.showLoading();
        addRequest(model.modifyNoticeChargingSetting(onPack,
                new ModifyMessageSwitchCallback(this, view, NoticeChargingSettingModifyToPack.class, onPack.getRequestCode(), onPack)));
    }


    @Override
    public void queryAudioInterval(AudioPaidChargeIntervalConfigQueryOnPack onPack) {
        view.showLoading();
        addRequest(model.queryAudioPaidChargeIntervalConfig(onPack,
                new AudioIntervalQueryCallback(this, view, AudioPaidChargeIntervalConfigQueryToPack.class, onPack.getRequestCode())));
    }

    @Override
    public void queryVideoInterval(VideoPaidChargeIntervalConfigQueryOnPack onPack) {
        view.showLoading();
        addRequest(model.queryVideoPaidChargeIntervalConfig(onPack,
                new VideoIntervalQueryCallback(this, view, VideoPaidChargeIntervalConfigQueryToPack.class, onPack.getRequestCode())));
    }


    @Override
    public void modifyVideoCharge(VideoChargingSettingModifyOnPack onPack) {
        view.showLoading();
        addRequest(model.modifyVideoChargingSetting(onPack,
                new VideoChargeSettingModifyCallback(this, view, VideoChargingSettingModifyToPack.class, onPack.getRequestCode())));
    }

    /**
     * This callback is named as a listener, but it is built and registered the same way as the
     * others.
     */
    @Override
    public void modifyAudioCharge(AudioChargingSettingModifyOnPack onPack) {
        view.showLoading();
        addRequest(model.modifyAudioChargingSetting(onPack,
                new AudioChargingSettingModifyListener(this, view, AudioChargingSettingModifyToPack.class, onPack.getRequestCode())));
    }
}
