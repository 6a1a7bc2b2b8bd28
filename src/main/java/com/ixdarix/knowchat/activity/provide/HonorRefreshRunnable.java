/*
 * Runnable that calls refresh() on the activity reached through the given HonorQueryWebviewBridge,
 * so a refresh can be posted to run later.
 */
package com.ixdarix.knowchat.activity.provide;

class HonorRefreshRunnable implements Runnable{

    final HonorQueryWebviewActivity.HonorQueryWebviewBridge host;

    HonorRefreshRunnable(HonorQueryWebviewActivity.HonorQueryWebviewBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.refresh();
    }
}
