/*
 * Handles the recording guide query. When the reply asks for a popup, it first marks the guide as
 * shown. It then builds a dialog with the reply's guide text, a close button with no action, and a
 * positive button that starts recording.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.SoundPopQueryToPack;
import com.ixdarix.knowchat.view.CommonDialog;

class SoundPopQueryCallback extends NetworkCallback<SoundPopQueryToPack> {

    final SoundFragment owner;

    SoundPopQueryCallback(SoundFragment owner, Class pClass, String requestCode) {
        super(pClass, requestCode);
        this.owner = owner;
    }

    @Override
    public void onSuccess(SoundPopQueryToPack pack) {
        // A reply that does not ask for a popup does nothing, and the guide is not marked as
        // shown.
        if (pack.isNeedPop()) {
            //展示录音引导
            UserManager.markGuideShown(owner.getActivity());

            new CommonDialog(owner.getActivity()).builder()
                    .setMessage((CharSequence) pack.getGuideText())
                    .setNegativeButton(R.string.kc_close, null)
                    .setPositiveButton(R.string.kc_goto_add, new RecordClickListener(this))
                    .show();
        }
    }
}
