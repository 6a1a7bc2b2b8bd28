/*
 * Handles the update-check result for the home screen. When the server flag is "Yes", it builds an
 * update dialog from the content and download URL and attaches a dismiss listener that advances
 * the dialog queue. It then queues the dialog at priority value 1.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.utils.UpdateDialogHelper;
import com.ixdarix.knowchat.view.UpdateDialog;

@SuppressWarnings({"rawtypes"})
class HomeUpdateCallback extends NetworkCallback<UpdateVerifyToPack> {
    @SuppressWarnings("unchecked")
    HomeUpdateCallback(HomeFragment fragment, Class<UpdateVerifyToPack> toPackClazz, String addr) {
        super(toPackClazz, addr);
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void handleResult(UpdateVerifyToPack updateVerifyToPack) {
        // The comparison is exact and case-sensitive; "yes", null or any other value shows
        // nothing.
        if ("Yes".equals(updateVerifyToPack.getUpdateFlag())) {
            UpdateDialog updateDialog = UpdateDialogHelper.createUpdateDialog(fragment.getActivity(), updateVerifyToPack.getUpdateContent(), updateVerifyToPack.downloadUrl);
            // A null dialog from the helper means nothing is queued and the dismiss listener is
            // never set.
            if (updateDialog != null) {
                updateDialog.setOnDismissListener(new HomeUpdateDismissListener(this, updateDialog));
                fragment.mMainDialogManager.enqueue(new HomeUpdateDialogTask(this, updateDialog));
            }
        }
    }
}
