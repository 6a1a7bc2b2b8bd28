/*
 * Holds a count and a wish list with no setters; getSize returns the stored number, which is never
 * computed from the list.
 */
package com.zalravan.xyq;

import java.util.List;

/** video_call_xyq.json：小心愿列表及条数 */
public class XyqPack {

    private int size;
    private List<XyqBean> smallRequests;

    public int getSize() {
        return size;
    }

    public List<XyqBean> getSmallRequests() {
        return smallRequests;
    }
}
