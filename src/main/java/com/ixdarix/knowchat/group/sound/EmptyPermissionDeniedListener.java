/*
 * Denial button handler for the empty sound page's permission dialog. It shows a toast saying the
 * permission request failed, reaching the activity through the callback, then the click listener,
 * then the fragment.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class EmptyPermissionDeniedListener implements DialogInterface.OnClickListener {

    final EmptyRecordPermissionCallback owner;

    EmptyPermissionDeniedListener(EmptyRecordPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //显示权限申请失败，请重新申请
        ToastUtils.show(owner.owner.owner.getActivity(), R.string.kc_fail_request_permission);
    }
}
