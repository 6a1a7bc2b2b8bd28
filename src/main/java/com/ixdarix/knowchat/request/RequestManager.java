/*
 * Owns one Volley RequestQueue for the process, created and started on the first getInstance call.
 * Requests enter through add, optionally with a tag, and cancelAll drops every pending request
 * that carries that tag. addRequest, cancel and cancelRequests are plain aliases of these.
 */
package com.ixdarix.knowchat.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ixdarix.knowchat.activity.MyApplication;

import java.io.File;

/**
 * 全局唯一的 Volley 请求队列。请求可带 tag（一般为页面或 Presenter），页面销毁时按 tag 取消。
 */
public class RequestManager {

    private static RequestManager sInstance;

    private final RequestQueue mRequestQueue;

    private RequestManager() {
        // 与 Volley.newRequestQueue 相同：磁盘缓存 + HttpURLConnection
        File cacheDir = new File(MyApplication.getAppContext().getCacheDir(), "volley");
        // The cache directory comes from the application context, so MyApplication must be set up
        // before the first getInstance call.
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // Without start, the queue would accept requests but never dispatch them.
        mRequestQueue.start();
    }

    /**
     * synchronized so that two threads calling at once cannot build two queues.
     */
    public static synchronized RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /** 加入队列（tag 已由调用方设置或不需要） */
    public <T> Request<T> add(Request<T> request) {
        return mRequestQueue.add(request);
    }

    /** 以 tag 加入队列 */
    public <T> Request<T> add(Request<T> request, Object tag) {
        // The tag is set before queuing so that a later cancelAll with the same tag can match this
        // request.
        request.setTag(tag);
        return mRequestQueue.add(request);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return add(request);
    }

    public <T> Request<T> addRequest(Request<T> request, Object tag) {
        return add(request, tag);
    }

    /** 取消 tag 下所有未完成的请求 */
    public void cancelAll(Object tag) {
        // Volley's cancelAll rejects a null tag with an exception, so a null tag is ignored here.
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void cancel(Object tag) {
        cancelAll(tag);
    }

    public void cancelRequests(Object tag) {
        cancelAll(tag);
    }
}
