/*
 * Creates and shows the update dialog only when the activity is still usable and a download URL is
 * present.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;

import com.ixdarix.knowchat.view.UpdateDialog;

/**
 * 创建/显示版本更新对话框；界面已关闭或没有下载地址时不创建
 */
public class UpdateDialogHelper {

    public static UpdateDialog createUpdateDialog(Activity activity, String content, String downloadUrl) {
        // A finishing activity is skipped because a dialog shown on a window that is going away
        // can fail.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(downloadUrl)) {
            return null;
        }
        return new UpdateDialog(activity, content, downloadUrl);
    }

    public static UpdateDialog show(Activity activity, String content, String downloadUrl) {
        UpdateDialog dialog = createUpdateDialog(activity, content, downloadUrl);
        if (dialog != null) {
            dialog.show();
        }
        // A null return means nothing was created or shown, so callers must check it before using
        // the dialog.
        return dialog;
    }
}
