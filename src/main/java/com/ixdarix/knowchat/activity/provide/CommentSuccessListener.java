/*
 * Runnable with the same steps as CommentErrorListener: shows the refresh spinner, then reloads
 * the list as an initial load.
 */
package com.ixdarix.knowchat.activity.provide;

/**
 * 筛选条件变化后自动刷新：显示刷新圈并从第一页重新加载
 */
class CommentSuccessListener implements Runnable {
    final ProvideBaseFragment fragment;

    CommentSuccessListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.srlProvide.setRefreshing(true);
        // The flag must be set before loadDataTask runs.
        fragment.pageFlag = "initData";
        fragment.loadDataTask();
    }
}
