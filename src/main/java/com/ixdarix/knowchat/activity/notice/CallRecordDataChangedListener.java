/*
 * Redraws the call record list of CallRecordsFragment whenever OnlineStateManager reports a change
 * in online state.
 */
package com.ixdarix.knowchat.activity.notice;

import com.nim.OnlineStateManager;

/**
 * 在线状态变化时刷新通话列表
 */
class CallRecordDataChangedListener implements OnlineStateManager.OnDataChangedListener {
    // CallRecordsFragment
    final CallRecordsFragment fragment;

    CallRecordDataChangedListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        // Skipped while the fragment has no adapter yet.
        if (fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
