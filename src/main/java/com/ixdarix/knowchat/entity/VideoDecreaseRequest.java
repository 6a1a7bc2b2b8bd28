/*
 * Builds the video-delete request and reads its reply through BaseResponse.parse; getUrl mints a
 * new random Unid on every call.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 删除小视频 接口名称：VideoDecrease
 * 请求：视频ID、视频主播ID；应答：ReturnFlag、ReturnText
 */
public class VideoDecreaseRequest {

    public String videoId;
    public String ownerId;

    public VideoDecreaseRequest(String videoId, String ownerId) {
        this.videoId = videoId;
        this.ownerId = ownerId;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=VideoDecrease";
    }

    /**
     * ownerId is written under MemberID, so callers pass the video owner's ID here rather than the
     * viewer's.
     */
    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoDecreaseOnPack>"
                + "<VideoID>" + videoId + "</VideoID>"
                + "<MemberID>" + ownerId + "</MemberID>"
                + "</VideoDecreaseOnPack>";
    }

    /** 解析应答，无法解析时为 null */
    public static BaseResponse parseResponse(String response) {
        return BaseResponse.parse(response);
    }
}
