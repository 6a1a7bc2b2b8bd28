/*
 * Helpers for runtime permissions: a version check for whether they apply, a launcher for this
 * app's system settings page, and a non-cancelable dialog that offers to go there.
 */
package com.ixdarix.knowchat.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.ixdarix.knowchat.R;

/**
 * 运行时权限：是否需要申请、打开本应用的系统设置页、引导去设置的对话框
 */
public class AppSettingsUtils {

    /**
     * Android 6.0 起危险权限需在运行时申请
     */
    public static boolean isPermissionNeeded() {
        // Runtime permission requests apply from API 23; below that, permissions are granted at
        // install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context without NEW_TASK throws, so a
            // service or application context needs the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 权限被拒后的提示：“去设置”与“取消”
     */
    public static void showPermissionDialog(Activity activity, String message,
                                            DialogInterface.OnClickListener settingsListener,
                                            DialogInterface.OnClickListener cancelListener) {
        // Cannot be dismissed by back or by an outside touch, so the user must choose a button; a
        // null listener makes that button just close the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.permission_dialog_settings, settingsListener)
                .setNegativeButton(R.string.common_dialog_cancel, cancelListener)
                .setCancelable(false)
                .show();
    }
}
