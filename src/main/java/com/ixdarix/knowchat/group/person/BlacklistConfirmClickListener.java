/*
 * Confirm button of the blacklist dialog: runs the fragment's blacklist action, reached through
 * the dialog callback, then closes the dialog and tracks the click.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialog;

class BlacklistConfirmClickListener implements View.OnClickListener {

    final BlacklistDialogCallback blacklistCallback;
    final CommonDialog dialog;

    BlacklistConfirmClickListener(BlacklistDialogCallback blacklistCallback, CommonDialog dialog){
        this.blacklistCallback = blacklistCallback;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The action runs before dismiss, so the fragment handles the add or remove while the
        // dialog is still on screen.
        blacklistCallback.fragment.onBlackListAction();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
