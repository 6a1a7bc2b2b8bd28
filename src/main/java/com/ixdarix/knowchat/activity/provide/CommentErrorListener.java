/*
 * Runnable that shows the refresh spinner and reloads the list as an initial load.
 */
package com.ixdarix.knowchat.activity.provide;

/**
 * 双击底部菜单后自动刷新：显示刷新圈并从第一页重新加载
 */
class CommentErrorListener implements Runnable {
    final ProvideBaseFragment fragment;

    CommentErrorListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.srlProvide.setRefreshing(true);
        // Setting "initData" before loadDataTask makes the load an initial one rather than the
        // "loadMore" that LoadMoreListener sets.
        fragment.pageFlag = "initData";
        fragment.loadDataTask();
    }
}
