/*
 * Sends a praise or cancel-praise for a short video on a Volley queue supplied by the caller. The
 * same fields serve both operations; send picks the port name, which also names the XML root
 * element.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 小视频点赞 接口名称：VideoPraiseIncrease（点赞）/ VideoPraiseDecrease（取消点赞）
 * 请求：会员ID、视频ID、视频主播ID；应答不处理
 */
public class LikeRequest {

    public String memberId;
    public String videoId;
    public String ownerId;

    public LikeRequest(String memberId, String videoId, String ownerId) {
        this.memberId = memberId;
        this.videoId = videoId;
        this.ownerId = ownerId;
    }

    /**
     * @param increase true 点赞，false 取消点赞
     */
    public void send(RequestQueue queue, boolean increase) {
        // Example: increase true gives Port=VideoPraiseIncrease in the URL and a
        // VideoPraiseIncreaseOnPack root in the body.
        String port = increase ? "VideoPraiseIncrease" : "VideoPraiseDecrease";
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + port,
                new SilentResponseListener(), new SilentErrorListener(), null);
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<" + port + "OnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<VideoID>" + videoId + "</VideoID>"
                + "<VideoMemberID>" + ownerId + "</VideoMemberID>"
                + "</" + port + "OnPack>");
        // Uses the queue passed in rather than RequestManager; the reply goes to the Silent
        // listeners.
        queue.add(request);
    }
}
