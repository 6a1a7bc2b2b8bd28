/*
 * Builds the publish-video request from a member, an uploaded video URL and an optional guess
 * answer, and reads the reply through BaseResponse.parse; the URL comes from ServiceUrls for the
 * VideoIncrease port.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 发布小视频 接口名称：VideoIncrease
 * 请求：会员ID、视频地址（VideoClip 上传所得）、视频类型（1 普通，2 竞猜）、竞猜谜底；应答：ReturnFlag、ReturnText、VideoID
 */
public class VideoIncreaseRequest {

    public String memberId;
    public String videoUrl;
    public String guessAnswer;

    public VideoIncreaseRequest(String memberId, String videoUrl, String guessAnswer) {
        this.memberId = memberId;
        this.videoUrl = videoUrl;
        this.guessAnswer = guessAnswer;
    }

    public String getUrl() {
        return ServiceUrls.getUrl("VideoIncrease");
    }

    public String getBody() {
        // The video type is derived: an empty guessAnswer gives 1 and any other text gives 2, e.g.
        // "cat" gives type 2 with its encoded form in GuessAnswer.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoIncreaseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<VideoURL>" + videoUrl + "</VideoURL>"
                + "<VideoType>" + (guessAnswer.isEmpty() ? "1" : "2") + "</VideoType>"
                + "<GuessAnswer>" + TextEncodeUtils.encode(guessAnswer) + "</GuessAnswer>"
                + "</VideoIncreaseOnPack>";
    }

    /** 解析应答，无法解析时为 null */
    public static BaseResponse parseResponse(String response) {
        return BaseResponse.parse(response);
    }
}
