/*
 * Receives the storage-permission result for the waiting fragment. When permission is granted it
 * opens the album from the fragment's activity; otherwise it shows the permission-failure toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.AlbumUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class WaitPermissionConsumer implements Consumer<Boolean>{

    final PhotoCertificationWaitFragment fragment;

    WaitPermissionConsumer(PhotoCertificationWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        handlePermissionResult(aBoolean);
    }

    public void handlePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            AlbumUtils.open(fragment.getActivity());
        } else {
            ToastUtils.show(fragment.getActivity(), R.string.kc_fail_request_permission);
        }
    }
}
