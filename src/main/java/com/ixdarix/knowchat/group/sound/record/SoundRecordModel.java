/*
 * Builds the two network requests of the recording screen: browsing accompaniment sound resources
 * and submitting a recorded sound. Each looks up a named service URL and pairs it with the pack's
 * XML body and the given callback. The request is returned to the caller, which registers it
 * through addRequest.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;

public class SoundRecordModel extends BaseModel {

    /**
     * 获取伴奏配乐
     * @param pack request
     */
    public Request requestSoundResourceBrowse(SoundResourceBrowseOnPack pack, NetworkCallback callback) {
        String url = ServiceUrls.getUrl("SoundResourceBrowse");
        return RequestSender.createRequest(url, pack.getXml(), callback);
    }

    /**
     * 提交音频数据
     * @param pack request
     */
    public Request requestSoundIncrease(SoundIncreaseOnPack pack, NetworkCallback callback) {
        String url = ServiceUrls.getUrl("SoundIncrease");
        return RequestSender.createRequest(url, pack.getXml(), callback);
    }

}
