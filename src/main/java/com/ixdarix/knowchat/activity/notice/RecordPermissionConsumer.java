/*
 * Handles the microphone permission result. Recording starts only when permission is granted and
 * the fragment's last stored touch action is DOWN or MOVE. Otherwise the button goes back to idle,
 * and on denial a dialog pointing to the app settings is shown with two listeners for its
 * outcomes.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.MotionEvent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

import io.reactivex.functions.Consumer;

/**
 * 录音权限申请结果：授予时若手指仍按着按钮则开始录音；被拒时提示去设置
 */
class RecordPermissionConsumer implements Consumer<Boolean> {

    // RecordFragment
    final RecordFragment recordFragment;

    RecordPermissionConsumer(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public void accept(Boolean granted) {
        int action = recordFragment.currentMotionEventACTION;
        // If permission is granted but the finger has already lifted (for example ACTION_UP), no
        // recording starts.
        if (granted && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            recordFragment.startRecord();
            return;
        }
        // This also covers a grant that arrives after the finger is lifted.
        recordFragment.resetViews();
        if (!granted) {
            AppSettingsUtils.showPermissionDialog(recordFragment.getActivity(),
                    recordFragment.getString(R.string.kc_recordaudio_permission_denied),
                    new RecordPermissionDialogListener(recordFragment),
                    new RecordPermissionFailDialogListener(recordFragment));
        }
    }
}
