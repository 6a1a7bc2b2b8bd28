package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.view.CommonDialog;

import io.reactivex.functions.Consumer;

/**
 * Permission verify result handler
 *
 */
class CallPermissionConsumer implements Consumer<Boolean> {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    // KnowCall
    final KnowCall call;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     * @param call KnowCall
     */
    CallPermissionConsumer(CallRecordsFragment fragment, KnowCall call) {
        this.fragment = fragment;
        this.call = call;
    }

    /**
     * Receives the result of the runtime permission request for the call given at construction.
     */
    @Override
    public void accept(Boolean granted) throws Exception {
        checkPermissionResult(granted);
    }

    /**
     * Check permission result
     *
     * @param granted True for pass, false for failure
     * @throws Exception Permission requires exception
     */
    public void checkPermissionResult(Boolean granted) throws Exception {
        // 若权限通过，则从服务端获取此次视频请求的token
        if (granted){
            fragment.chatCallVerify(call);
        } else {
            // Denied: a non-cancelable dialog whose only button leads to settings; nothing here
            // retries the call afterwards.
            CommonDialog dialog = new CommonDialog(fragment.mContext).builder();
            dialog.setMessage((CharSequence) fragment.getString(R.string.kc_recordaudio_permission_denied));
            dialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new CallPermissionSettingsClickListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
