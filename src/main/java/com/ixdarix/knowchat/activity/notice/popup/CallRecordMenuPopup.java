/*
 * Shows a long-press menu for a call record whose delete item asks for confirmation in a dialog.
 * Only the dialog's positive button reaches the listener set through setItemListener.
 */
package com.ixdarix.knowchat.activity.notice.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 通话记录长按菜单：删除（确认后回调）
 */
public class CallRecordMenuPopup extends PopupWindow {

    private final Context mContext;
    private PopupMenuItemListener mItemListener;

    public interface PopupMenuItemListener {
        void onConfirm();
    }

    public CallRecordMenuPopup(Context context, int menuType) {
        // Inflates the menu layout at its natural size. The last argument makes the window
        // focusable, so the back key dismisses it.
        super(LayoutInflater.from(context).inflate(R.layout.notice_call_record_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        getContentView().findViewById(R.id.tv_menu_delete).setOnClickListener(v -> {
            // Closes the menu first, so only the confirmation dialog stays on screen.
            dismiss();
            CommonDialog dialog = new CommonDialog(mContext).builder();
            dialog.setMessage((CharSequence) mContext.getString(R.string.notice_delete_call_record));
            dialog.setPositiveButton(mContext.getString(R.string.notice_delete), view -> {
                // With no listener set, confirming just closes the dialog.
                if (mItemListener != null) {
                    mItemListener.onConfirm();
                }
            });
            dialog.setNegativeButton(mContext.getString(R.string.notice_cancel), null);
            dialog.show();
        });
    }

    public void setItemListener(PopupMenuItemListener listener) {
        mItemListener = listener;
    }

    public void show(View anchor, int yOffset) {
        // For a 200×100 anchor and yOffset 0, the x offset is 100 and the y offset is -50, so the
        // menu's top-left sits at the anchor's center rather than below its bottom-left corner.
        showAsDropDown(anchor, anchor.getWidth() / 2, yOffset - anchor.getHeight() / 2);
    }
}
