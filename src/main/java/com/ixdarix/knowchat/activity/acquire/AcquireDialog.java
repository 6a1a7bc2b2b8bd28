/*
 * Builds the chat-grab dialog from an AcquireInfo: it fills the count and prompt text and attaches
 * one listener each to the go and close buttons.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireInfo;

/**
 * 抢聊对话框：显示求聊人数与提示；“去抢聊”回到首页，“关闭”关掉
 */
public class AcquireDialog extends Dialog {

    /**
     * Kept for the button listeners, which reach it through the dialog.
     */
    final Activity mActivity;

    public AcquireDialog(Activity activity, AcquireInfo acquireInfo) {
        super(activity, R.style.CommonDialogStyle);
        mActivity = activity;
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.dialog_acquire);
        ((TextView) findViewById(R.id.tv_acquire_count)).setText(activity.getString(R.string.home_acquire_count, acquireInfo.acquireCount));
        ((TextView) findViewById(R.id.tv_acquire_text)).setText(acquireInfo.acquireText);
        // The go listener gets the dialog, so it can reach mActivity and dismiss.
        findViewById(R.id.btn_acquire_go).setOnClickListener(new AcquireGoClickListener(this));
        // The close button only dismisses the dialog and records the click.
        findViewById(R.id.btn_acquire_close).setOnClickListener(new AcquireCloseClickListener(this));
    }
}
