/*
 * Two static helpers that build CommonDialog instances on the given Activity. show displays a
 * notice that cannot be cancelled. verify asks before logging out and hands the confirm click to
 * LogoutConfirmClickListener along with the caller's LoginStartListener.
 */
package com.ixdarix.knowchat.activity.guard;

import android.app.Activity;
import android.content.Context;

import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 账号守护：登录时服务端给出的守护提示；退出账号前的确认。
 */
public class GuardLoginHelper {

    /** 需要回到登录页时回调 */
    public interface LoginStartListener {
        void onLoginRequired(Context context);
    }

    /** 显示服务端的守护提示 */
    public static void show(Activity activity, String message) {
        new CommonDialog(activity).builder()
                .setMessage((CharSequence) message)
                .setPositiveButton("我知道了", null)
                .setCancelable(false)
                .show();
    }

    /** 确认后退出当前账号（清除本地登录信息），再由 listener 打开登录页 */
    public static void verify(Activity activity, LoginStartListener listener) {
        // Logout and the listener run only from the confirm button's handler; the negative button
        // is given no listener here.
        new CommonDialog(activity).builder()
                .setMessage((CharSequence) "确定退出当前账号吗？")
                .setNegativeButton((String) null, null)
                .setPositiveButton("退出", new LogoutConfirmClickListener(activity, listener))
                .show();
    }
}
