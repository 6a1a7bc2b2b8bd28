/*
 * Denial button handler for SoundFragment's audio permission dialog. It shows a toast saying the
 * permission request failed, using the activity of the fragment behind the permission callback.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PermissionDeniedListener implements DialogInterface.OnClickListener {

    final RecordPermissionCallback owner;

    PermissionDeniedListener(RecordPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //显示权限申请失败，请重新申请
        ToastUtils.show(owner.owner.getActivity(), R.string.kc_fail_request_permission);
    }
}
