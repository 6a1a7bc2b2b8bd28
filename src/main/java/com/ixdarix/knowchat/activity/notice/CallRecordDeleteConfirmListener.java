package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.popup.CallRecordMenuPopup;
import com.ixdarix.knowchat.entity.KnowCall;

/**
 * Delete confirmation listener
 *
 */
class CallRecordDeleteConfirmListener implements CallRecordMenuPopup.PopupMenuItemListener {

    // Item long click listener
    final CallRecordLongClickListener outerListener;
    // KnowCall
    final KnowCall call;
    // position
    final int position;

    /**
     * Constructor
     *
     * @param outerListener Item long click listener
     * @param call KnowCall
     * @param position position
     */
    CallRecordDeleteConfirmListener(CallRecordLongClickListener outerListener, KnowCall call, int position) {
        this.outerListener = outerListener;
        this.call = call;
        this.position = position;
    }

    /**
     * Uses the position captured at long press, so the list must not have shifted before the user
     * confirms.
     */
    @Override
    public void onConfirm() {
        // 删除
        outerListener.fragment.decreaseCallRecord(call, position);
    }
}
