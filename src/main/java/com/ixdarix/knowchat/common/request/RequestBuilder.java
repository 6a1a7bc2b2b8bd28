/*
 * Builds a request the same way BaseRequestHelper.request does: the endpoint comes from the pack,
 * the body from pack.getXml(), and RequestSender.send's Request is returned.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 请求构造：把数据包的报文发到以其类名命名的接口，返回的请求由调用方加入队列
 */
public class RequestBuilder {

    public Request build(BasicOnPack pack, NetworkCallback callback) {
        return RequestSender.send(ServiceUrls.getUrl(pack), pack.getXml(), callback, null);
    }
}
