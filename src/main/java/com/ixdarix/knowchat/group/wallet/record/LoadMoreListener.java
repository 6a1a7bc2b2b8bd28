/*
 * Asks for the next page when the list reaches its end, reusing the fragment's record type and the
 * init time and cursor saved from the last response.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final WalletRecordFragment mFragment;

    LoadMoreListener(WalletRecordFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        mFragment.onQueryRecord(mFragment.mRecordType, 1, mFragment.mInitTime, mFragment.mCursorLocation);
    }
}
