/*
 * Builds the network requests for the personal centre and the chat charging settings. Every method
 * turns its pack into XML with getXml and posts it through RequestSender.postXml. The target URL
 * comes from ServiceUrls.getUrl for a service name, and the method returns the Volley Request.
 * Results reach the caller only through the listener passed in, and the factory keeps no state of
 * its own between calls.
 */
package com.ixdarix.knowchat.group.mine;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;

/**
 * 个人中心及收费设置 请求工厂类
 */
public class ChargingRequestFactory extends BaseModel {

    /** 个人中心信息查询 */
    public Request queryPersonalCentreInformation(PersonalCentreInformationQueryOnPack param, final NetworkCallback listener) {
        // The service name string picks the endpoint, so it must stay paired with the matching
        // pack type. Every method here passes null as the last argument.
        return RequestSender.postXml(ServiceUrls.getUrl("PersonalCentreInformationQuery"), param.getXml(), listener, null);
    }
    /** 我的余额查询 */
    public Request queryMyBalance(MyBalanceQueryOnPack param, final BaseNetworkCallback listener) {
        // This method takes a BaseNetworkCallback instead of the NetworkCallback the other methods
        // accept.
        return RequestSender.postXml(ServiceUrls.getUrl("MyBalanceQuery"), param.getXml(), listener, null);
    }

    /** 视频聊天收费开关修改 */
    public Request modifyVideoChargingSwitch(VideoChargingSwitchModifyOnPack param, final NetworkCallback listener) {
        return RequestSender.postXml(ServiceUrls.getUrl("VideoChargingSwitchModify"), param.getXml(), listener, null);
    }

    /** 语音聊天收费开关修改 */
    public Request modifyAudioChargingSwitch(AudioChargingSwitchModifyOnPack param, final NetworkCallback listener) {
        return RequestSender.postXml(ServiceUrls.getUrl("AudioChargingSwitchModify"), param.getXml(), listener, null);
    }

    /** 通知收费设置修改 */
    public Request modifyNoticeChargingSetting(NoticeChargingSettingModifyOnPack param, final NetworkCallback listener) {
        // Notice charging has only a modify service here, with no switch or interval query
        // alongside it.
        return RequestSender.postXml(ServiceUrls.getUrl("NoticeChargingSettingModify"), param.getXml(), listener, null);
    }

    /** 语音聊天收费区间配置查询 */
    public Request queryAudioPaidChargeIntervalConfig(AudioPaidChargeIntervalConfigQueryOnPack param, final NetworkCallback listener) {
        // The audio and video interval queries differ only in their pack type and service name.
        return RequestSender.postXml(ServiceUrls.getUrl("AudioPaidChargeIntervalConfigQuery"), param.getXml(), listener, null);
    }

    /** 视频聊天收费区间配置查询 */
    public Request queryVideoPaidChargeIntervalConfig(VideoPaidChargeIntervalConfigQueryOnPack param, final NetworkCallback listener) {
        return RequestSender.postXml(ServiceUrls.getUrl("VideoPaidChargeIntervalConfigQuery"), param.getXml(), listener, null);
    }

    /** 视频聊天收费设置修改 */
    public Request modifyVideoChargingSetting(VideoChargingSettingModifyOnPack param, final NetworkCallback listener) {
        // The returned Request can be cancelled through Volley if its result is no longer wanted
        // before the listener fires.
        return RequestSender.postXml(ServiceUrls.getUrl("VideoChargingSettingModify"), param.getXml(), listener, null);
    }

    /** 语音聊天收费设置修改 */
    public Request modifyAudioChargingSetting(AudioChargingSettingModifyOnPack param, final NetworkCallback listener) {
        return RequestSender.postXml(ServiceUrls.getUrl("AudioChargingSettingModify"), param.getXml(), listener, null);
    }

}
