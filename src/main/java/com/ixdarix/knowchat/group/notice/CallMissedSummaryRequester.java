/*
 * Turns a missed-call summary request pack into a network request. It looks up the service URL by
 * the key "CallMissedSummary", uses the pack's XML as the parameters and returns the request that
 * RequestSender.sendRequest gives back.
 */
package com.ixdarix.knowchat.group.notice;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.notice.CallMissedSummaryOnPack;

public class CallMissedSummaryRequester {
    public Request buildRequest(CallMissedSummaryOnPack onPack, NetworkCallback callback) {
        final String requestUrl = ServiceUrls.getUrl("CallMissedSummary");
        final String params = onPack.getXml();
        return RequestSender.sendRequest(requestUrl, params, callback, null);
    }
}
