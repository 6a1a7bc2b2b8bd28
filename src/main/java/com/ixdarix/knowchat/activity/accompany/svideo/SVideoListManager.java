/*
 * Builds POST requests for the short-video lists and leaves queueing to the caller. Success goes
 * to an SVideoRequestListener that carries the list type and the caller's VideoListListener.
 * Failures go to SVideoLoadErrorListener, which only logs. The static province and cityCode are
 * written by SVideoListFragment whenever it loads a region list.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Request;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.ArrayList;

/**
 * 小视频列表加载更多：按类型（1 推荐、2 城市、3 某会员）解析应答后交给 VideoListListener
 */
public class SVideoListManager {

    /**
     * 城市列表翻页使用的省、城市编码
     */
    public static String province;
    public static String cityCode;

    /**
     * Created lazily by getInstance and never reset.
     */
    private static SVideoListManager instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized SVideoListManager getInstance() {
        if (instance == null) {
            instance = new SVideoListManager();
        }
        return instance;
    }

    /**
     * 列表数据回调
     */
    public interface VideoListListener {
        /**
         * @param startIndex  下一页起始位置
         * @param referenceId 类型 3 的列表标记，其余为 ""
         * @param videos      本页视频
         */
        void onVideosLoaded(int startIndex, String referenceId, ArrayList<MemberVideo> videos);
    }

    /**
     * 构造列表请求，由调用方加入队列
     */
    public SessionConfigRequest request(int type, String url, String params, VideoListListener listener) {
        // The type is passed to the response listener, which uses it to parse the reply before
        // calling the listener.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, url,
                new SVideoRequestListener(this, type, listener), new SVideoLoadErrorListener(), null);
        // The params string is sent as the request body.
        request.setBody(params);
        return request;
    }
}
