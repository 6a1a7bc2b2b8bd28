/*
 * Parses a video list reply for SVideoListManager and passes the start index, tag and videos to
 * the VideoListListener. Type 3 uses the SVideoListResponse format, which carries a tag; every
 * other type uses VideoListRequest and passes an empty tag.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.SVideoListResponse;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.utils.LogUtils;

import java.util.ArrayList;

//从服务器获取视频列表
class SVideoRequestListener implements Response.Listener<String> {

    final int type;//请求的视频类型
    final SVideoListManager.VideoListListener callback;
    final SVideoListManager outer;

    SVideoRequestListener(SVideoListManager outer, int type, SVideoListManager.VideoListListener callback) {
        this.outer = outer;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * 响应结果处理
     * */
    public void handleResponse(String response) {
        LogUtils.log(response);
        if (type == 3) {
            SVideoListResponse pack = SVideoListResponse.parseResponse(response);
            // An unparsed or failed reply is dropped silently, and the callback is never called
            // for it.
            if (pack!=null && "#SUCCESS#".equals(pack.responseCode)) {
                int place = pack.startIndex;
                String place0 = pack.tag;
                ArrayList<MemberVideo> list = pack.videoList;
                // With a null callback, a successful reply has no effect.
                if (callback!=null) {
                    callback.onVideosLoaded(place, place0, list);
                }
            }
        } else {
            VideoListRequest pack = VideoListRequest.parseResponse(response);
            if (pack!=null && "#SUCCESS#".equals(pack.responseCode)) {
                int startIndex = pack.startIndex;
                ArrayList<MemberVideo> allList = pack.videoList;
                if (callback!=null) {
                    // Loads of types other than 3 always report an empty tag.
                    callback.onVideosLoaded(startIndex, "", allList);
                }
            }
        }
    }
}
