/*
 * Thin wrapper that turns a packet into a Volley Request aimed at the URL ServiceUrls derives from
 * that packet, with the packet's XML as the body.
 */
package com.ixdarix.knowchat.common.http;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 登录、注册等页面的请求构造：把数据包的报文发到以其类名命名的接口（未登录时用固定密钥加密），
 * 返回的请求由调用方加入队列
 */
public class HttpRequester {

    public Request createRequest(BasicOnPack pack, NetworkCallback callback) {
        // The final null is passed straight to RequestSender; build is only an alias for this
        // method.
        return RequestSender.send(ServiceUrls.getUrl(pack), pack.getXml(), callback, null);
    }

    public Request build(BasicOnPack pack, NetworkCallback callback) {
        return createRequest(pack, callback);
    }
}
