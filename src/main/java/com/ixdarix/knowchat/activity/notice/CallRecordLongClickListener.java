/*
 * On a long press of a KnowCall row, opens a popup menu anchored to that row and stores the popup
 * on the fragment. The popup's confirm action is wired to delete that call at the pressed
 * position.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.popup.CallRecordMenuPopup;
import com.ixdarix.knowchat.entity.KnowCall;

/**
 * Item long click listener
 *
 */
class CallRecordLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordLongClickListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Object entity = adapter.getItem(position);
        if (entity instanceof KnowCall) {
            KnowCall call = (KnowCall) entity;
            // 长按时弹出菜单
            fragment.menuPopup = new CallRecordMenuPopup(fragment.mContext, 1);
            fragment.menuPopup.setItemListener(new CallRecordDeleteConfirmListener(this, call, position));
            fragment.menuPopup.show(view, -15);
            // Returning true consumes the long press; any other item type returns false and leaves
            // the event unhandled.
            return true;
        }
        return false;
    }
}
