/*
 * Builds the song search request: the request pack is serialized to XML and sent, with the given
 * callback, to the URL registered under the "SoundResourceSearch" key.
 */
package com.ixdarix.knowchat.group.sound.search;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;

/**
 * 歌曲搜索获取歌曲数据
 */
public class SearchSongModel extends BaseModel {

    /** 搜索 */
    public Request buildRequest(SoundResourceSearchOnPack onPack, NetworkCallback callback) {
        // The Request is returned rather than kept, so the caller can track it, as the presenter
        // does with addRequest.
        return RequestSender.send(ServiceUrls.getUrl("SoundResourceSearch"), onPack.getXml(), callback);
    }

}
