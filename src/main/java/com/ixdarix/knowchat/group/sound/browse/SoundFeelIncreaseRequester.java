/*
 * Adds the like/dislike count request to the browse requests inherited from SoundBrowseRequester.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.android.volley.Request;
import com.ixdarix.knowchat.group.sound.SoundBrowseRequester;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;

/**
 * 构建喜欢或不喜欢数量增加的请求
 */
public class SoundFeelIncreaseRequester extends SoundBrowseRequester {

    public Request buildSoundFeelIncreaseRequest(SoundFeelIncreaseOnPack soundFeelIncreaseOnPack, NetworkCallback networkCallback) {
        // Posts the pack's XML body to the URL registered under the SoundFeelIncrease key and
        // hands the returned request back to the caller.
        String serviceUrl = ServiceUrls.getServiceUrl("SoundFeelIncrease");
        return RequestSender.post(serviceUrl, soundFeelIncreaseOnPack.getXml(), networkCallback);
    }

}
