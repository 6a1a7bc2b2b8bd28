/*
 * Turns a tap on a call-record row into a call attempt. When the tapped item is a KnowCall, that
 * call is handed to the fragment's permission check; any other item type is ignored.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.KnowCall;

/**
 * Item click listener
 *
 */
class CallRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordItemClickListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object entity = adapter.getItem(position);
        if (entity instanceof KnowCall) {
            KnowCall call = (KnowCall) entity;
            // 呼叫之前的权限验证
            fragment.permissionVerify(call);
        }
    }
}
