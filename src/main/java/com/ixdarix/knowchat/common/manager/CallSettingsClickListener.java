/*
 * Opens the system settings page for this app, using the activity held by the
 * CallPermissionManager this listener was built with.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

/**
 * 通话权限被拒绝后去设置页
 */
class CallSettingsClickListener implements View.OnClickListener {

    final CallPermissionManager manager;

    CallSettingsClickListener(CallPermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(manager.mActivity);
    }
}
