/*
 * Builds the person home page's network requests. Each of the six methods turns its pack into XML
 * with getXml and looks up the service URL by a fixed name through ServiceUrls. It passes both,
 * with the callback, to RequestSender.send and returns the Request it gets back. The methods
 * differ only in pack type and service name.
 */
package com.ixdarix.knowchat.group.person;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.request.BaseRequestFactory;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;

public class PersonRequestBuilder extends BaseRequestFactory {

    public Request queryPersonHomeInfo(PersonHomeInfoQueryOnPack onPack, BaseNetworkCallback callback) {
        // Every method here passes null as the fourth argument to send.
        return RequestSender.send(ServiceUrls.getUrl("PersonHomeInfoQuery"),
                onPack.getXml(),
                callback,
                null);
    }

    public Request offerCallVerify(OfferCallVerifyOnPack onPack, BaseNetworkCallback callback) {
        return RequestSender.send(ServiceUrls.getUrl("OfferCallVerify"),
                onPack.getXml(),
                callback,
                null);
    }

    public Request increaseVisitor(MemberVisitorIncreaseOnPack onPack, BaseNetworkCallback callback){
        return RequestSender.send(ServiceUrls.getUrl("MemberVisitorIncrease"),
                onPack.getXml(),
                callback,
                null);
    }

    /**
     * This method takes NetworkCallback instead of BaseNetworkCallback; the presenter passes a
     * PrivateStoryBrowseCallback, which is a BaseNetworkCallback, so BaseNetworkCallback must be
     * assignable to this wider type.
     */
    public Request browsePrivateStory(PrivateStoryBrowseOnPack onPack, NetworkCallback callback){
        return RequestSender.send(ServiceUrls.getUrl("PrivateStoryBrowse"),
                onPack.getXml(),
                callback,
                null);
    }

    public Request increaseBlacklist(MemberBlacklistIncreaseOnPack onPack, BaseNetworkCallback callback) {
        return RequestSender.send(ServiceUrls.getUrl("MemberBlacklistIncrease"),
                onPack.getXml(),
                callback,
                null);
    }

    public Request decreaseBlacklist(MemberBlacklistDecreaseOnPack onPack, BaseNetworkCallback callback) {
        return RequestSender.send(ServiceUrls.getUrl("MemberBlacklistDecrease"),
                onPack.getXml(),
                callback,
                null);
    }
}
