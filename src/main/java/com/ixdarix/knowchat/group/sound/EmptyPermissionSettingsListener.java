/*
 * Settings button handler for the empty page's permission dialog. It opens the app's system
 * settings, reaching the activity through the callback, then the click listener, then the
 * fragment.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class EmptyPermissionSettingsListener implements DialogInterface.OnClickListener {

    final EmptyRecordPermissionCallback owner;

    EmptyPermissionSettingsListener(EmptyRecordPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsUtils.openAppSettings(owner.owner.owner.getActivity());
    }
}
