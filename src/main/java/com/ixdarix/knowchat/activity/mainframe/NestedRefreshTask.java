/*
 * Runnable that reaches the MainFrameActivity through the held error listener's activity field and
 * asks it to poll for notices.
 */
package com.ixdarix.knowchat.activity.mainframe;

class NestedRefreshTask implements Runnable {
    final MainFrameConfigErrorListener errorListener;

    NestedRefreshTask(MainFrameConfigErrorListener mainFrameConfigErrorListener) {
        errorListener = mainFrameConfigErrorListener;
    }

    @Override
    public void run() {
        errorListener.activity.pollNotices();
    }
}
