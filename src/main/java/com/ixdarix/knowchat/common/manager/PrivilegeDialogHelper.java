/*
 * Builds three CommonDialog variants for missing call or message privileges, each with the given
 * tips as its message. None of them is shown here, so the caller must call show() on the returned
 * dialog.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 接听/私信收费权限不足时的提示框：接听被禁止、需要成为VIP、需要成为女神
 */
public class PrivilegeDialogHelper {

    /**
     * 接听被禁止：只能知晓
     */
    public static CommonDialog createPickerForbidDialog(Context context, String tips) {
        CommonDialog dialog = new CommonDialog(context).builder();
        dialog.setMessage(tips);
        // This dialog has a single acknowledge button, while the two upgrade dialogs also add a
        // cancel button beside their action.
        dialog.setPositiveButton("我知道了", null);
        return dialog;
    }

    /**
     * 需要成为VIP：可以去开通VIP
     */
    public static CommonDialog createBecomeVipDialog(Context context, String tips) {
        CommonDialog dialog = new CommonDialog(context).builder();
        dialog.setMessage(tips);
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("开通VIP", new BecomeVipClickListener(context));
        return dialog;
    }

    /**
     * 需要成为女神：可以去查看女神认证
     */
    public static CommonDialog createBecomeFemaleHonorDialog(Context context, String tips) {
        CommonDialog dialog = new CommonDialog(context).builder();
        dialog.setMessage(tips);
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("成为女神", new BecomeHonorClickListener(context));
        return dialog;
    }
}
