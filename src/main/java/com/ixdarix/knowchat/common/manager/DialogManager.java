/*
 * Shows a non-cancelable dialog when a call check fails. Its positive button continues the call
 * through the given listener. Its negative button opens the free-time rules when action text is
 * given, and is set with no label and no listener when it is not.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ixdarix.knowchat.common.callback.CallStartListener;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 通话校验失败（无免费时长）弹框：提示原因，可查看免费规则，或按付费继续拨打
 */
public class DialogManager {

    public static void showCallFailDialog(Activity activity, String message, String action, CallStartListener listener) {
        // A null or finishing activity can no longer host a dialog window, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity).builder();
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("继续拨打", new CallFailStartClickListener(listener));
        // 有说明时，取消按钮换成说明入口（打开帮助页）
        if (TextUtils.isEmpty(action)) {
            dialog.setNegativeButton((String) null, null);
        } else {
            dialog.setNegativeButton(action, new CallFailRuleClickListener(activity));
        }
        dialog.show();
    }
}
