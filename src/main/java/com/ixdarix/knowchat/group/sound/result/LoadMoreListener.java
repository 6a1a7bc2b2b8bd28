/*
 * Relays the adapter's load-more request to the fragment, which fetches the next page from the
 * stored cursor.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final SongResultFragment fragment;

    LoadMoreListener(SongResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.onLoadResource();
    }
}
