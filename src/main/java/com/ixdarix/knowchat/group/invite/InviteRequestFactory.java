/*
 * Builds the two Volley requests used by the invite presenter. Each posts the XML body of an
 * outgoing pack to a URL looked up by service name and sends the response to the given callback.
 * Requests are only created here; the presenter queues them with addRequest.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationWithdrawMoneyOnPack;

public class InviteRequestFactory {

    /**
     * 拉取邀请信息
     *
     * @param onPack   发包
     * @param callback 回调
     * @return Request
     */
    public Request queryInvitePageInfo(InvitationPageInfoQueryOnPack onPack, NetworkCallback callback) {
        // RequestSender does the building; the returned request is not sent by this method.
        return RequestSender.createRequest(ServiceUrls.getUrl("InvitationPageInfoQuery"), onPack.getXml(), callback);
    }

    /**
     * 申请提现
     *
     * @param onPack   发包
     * @param callback 回调
     * @return Request
     */
    public Request withdrawMoney(InvitationWithdrawMoneyOnPack onPack, NetworkCallback callback) {
        // Built the same way as the query request; only the service name and the pack type differ.
        return RequestSender.createRequest(ServiceUrls.getUrl("InvitationWithdrawMoney"), onPack.getXml(), callback);
    }
}
