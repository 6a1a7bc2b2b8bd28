/*
 * Builds the update check request. Unlike the other builders, it names the "UpdateVerify" endpoint
 * explicitly and goes through RequestSender.postXml instead of send, then returns the Request.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;

/**
 * 版本更新检查的请求：发送 UpdateVerify，结果交给 callback
 */
public class UpdateVerifyRequestBuilder {

    public Request build(UpdateVerifyOnPack pack, NetworkCallback callback) {
        return RequestSender.postXml(ServiceUrls.getUrl("UpdateVerify"), pack.getXml(), callback, null);
    }
}
