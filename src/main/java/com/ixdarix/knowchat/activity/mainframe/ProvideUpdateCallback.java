/*
 * ProvideFragment's handler for the update-check result. If the flag is exactly "Yes", it builds
 * an update dialog from the returned content and download URL and sets a dismiss listener that
 * moves the dialog queue on. It then queues the dialog with priority value 1. A null dialog from
 * the helper, or any other flag value, queues nothing.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.utils.UpdateDialogHelper;
import com.ixdarix.knowchat.view.UpdateDialog;

@SuppressWarnings("rawtypes")
class ProvideUpdateCallback extends NetworkCallback<UpdateVerifyToPack> {
    @SuppressWarnings("unchecked")
    ProvideUpdateCallback(ProvideFragment fragment, Class<UpdateVerifyToPack> toPackClazz, String addr) {
        super(toPackClazz, addr);
        this.fragment = fragment;
    }

    final ProvideFragment fragment;
    @Override
    public void handleResult(UpdateVerifyToPack updateVerifyToPack) {
        if ("Yes".equals(updateVerifyToPack.getUpdateFlag())) {
            UpdateDialog updateDialog = UpdateDialogHelper.createUpdateDialog(fragment.getActivity(), updateVerifyToPack.getUpdateContent(), updateVerifyToPack.downloadUrl);
            if (updateDialog != null) {
                updateDialog.setOnDismissListener(new UpdateDismissListener(this, updateDialog));
                fragment.mMainDialogManager.enqueue(new UpdateDialogTask(this, updateDialog));
            }
        }
    }
}
