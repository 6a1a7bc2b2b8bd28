/*
 * Sends a sound-browse request as XML built from the pack to the URL registered under the
 * "SoundBrowse" key, and returns the Volley request that RequestSender creates.
 */
package com.ixdarix.knowchat.group.sound;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;

/**
 * 语音工厂-Requester
 */
public class SoundBrowseRequester {

    /**
     * 请求语音工厂数据
     */
    public Request requestSoundBrowse(SoundBrowseOnPack onPack, NetworkCallback callback) {
        return RequestSender.sendXmlRequest(ServiceUrls.getUrl("SoundBrowse"), onPack.getXml(), callback);
    }

}
