/*
 * Drives hold-to-record voice input from touches on the record button. A press starts recording,
 * or first requests the audio permission. While the finger moves, its distance from the button's
 * centre switches the hints between "release to cancel" and "slide to cancel". On release the file
 * is either discarded or completed with its length in whole seconds.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

/**
 * 录音按钮触摸事件
 *
 */
class RecordTouchListener implements View.OnTouchListener {
    // 录音Fragment
    final RecordFragment recordFragment;

    /**
     * 录音按钮触摸事件
     *
     * @param recordFragment 录音Fragment
     */
    RecordTouchListener(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int motionAction = event.getAction();
        // The latest action is stored on the fragment before any branch runs, including for
        // actions that aren't handled below.
        recordFragment.currentMotionEventACTION = motionAction;
        // 按下
        if (motionAction == MotionEvent.ACTION_DOWN) {
            recordFragment.tvRecordTipsNormal.setText("\u51c6\u5907\u4e2d\u2026");// 准备中…
            // When no runtime permission is needed, recording starts at once; otherwise the
            // permission request runs instead.
            if (!AppSettingsUtils.isPermissionNeeded()){
                recordFragment.startRecord();
            } else {
                recordFragment.requestRecordAudioPermission();
            }

        }
        // 移动
        else if (motionAction == MotionEvent.ACTION_MOVE) {
            // With no recorder, moves are consumed without any change to the UI.
            if (recordFragment.mRecorder == null) {
                return true;
            } else {
                if (!recordFragment.isVisible()) {
                    // 只有当前Fragment显示的时候才允许移动
                    recordFragment.cancelRecord();
                    return true;
                }
                // The finger is outside the button when its squared distance from (centerX,
                // centerY) exceeds radiusSquare. For example, with centre (100, 100) and
                // radiusSquare 2500, the point (140, 140) gives 1600 + 1600 = 3200 > 2500, so it
                // is outside. Comparing squares avoids a square root.
                int standardPointX = (int) event.getX();
                int standardPointY = (int) event.getY();

                /**
                 * 移动的时候，判断用户手指是否在各自的长按录音按钮上
                 */
                if ((standardPointX - recordFragment.centerX)
                        * (standardPointX - recordFragment.centerX)
                        + (standardPointY - recordFragment.centerY)
                        * (standardPointY - recordFragment.centerY)
                        > recordFragment.radiusSquare) {
                    // Outside the circle, the hint and duration text switch colour and the button
                    // shows the delete image.
                    recordFragment.tvRecordTipsPress.setTextColor(0xFFFD5F5F);
                    recordFragment.tvRecordTipsPress.setText(R.string.kc_loosen_fingers_to_cancel_sending);//松开手指，取消发送
                    recordFragment.tvDuration.setTextColor(0xFFFD5F5F);
                    recordFragment.ivRecordStartBtn.setImageResource(R.drawable.news_voice_operated_delete);
                } else {
                    recordFragment.tvRecordTipsPress.setTextColor(0xFF22242A);
                    recordFragment.tvRecordTipsPress.setText(R.string.kc_slide_the_button_to_cancel_sending);//滑动按钮取消发送
                    recordFragment.tvDuration.setTextColor(0xFF22242A);
                    recordFragment.ivRecordStartBtn.setImageResource(R.drawable.news_voice_operated_p);
                }
                return true;
            }
        }
        // 弹起
        else if (motionAction == MotionEvent.ACTION_UP) {
            if (recordFragment.mRecorder == null) {
                return true;
            } else {
                // Recording is stopped before the release position is checked, so the file is
                // finished whether it is then kept or deleted.
                recordFragment.stopRecord();
                // 需要记录当前手指的位置，和释放的时候进行对比
                int standardPointX = (int) event.getX();
                int standardPointY = (int) event.getY();
                if ((standardPointX - recordFragment.centerX)
                        * (standardPointX - recordFragment.centerX)
                        + (standardPointY - recordFragment.centerY)
                        * (standardPointY - recordFragment.centerY)
                        > recordFragment.radiusSquare) {
                    // Releasing outside the circle deletes the recorded file.
                    recordFragment.deleteRecordFile();
                    // 移除手指之后，把录音结果删除
                    if (recordFragment.mListener != null) {
                        recordFragment.mListener.onRecordCancelled();
                    }
                } else if (recordFragment.duration < recordFragment.minDuration) {
                    // A recording shorter than minDuration gets a toast and is then discarded just
                    // like a cancel.
                    Toast.makeText(recordFragment.mContext, R.string.kc_tape_length_is_too_short,
                            Toast.LENGTH_SHORT).show();
                    recordFragment.deleteRecordFile();
                    if (recordFragment.mListener != null) {
                        recordFragment.mListener.onRecordCancelled();
                    }
                } else {
                    // Multiplying by 0.001 and flooring gives whole seconds; for example, a
                    // duration of 5999 gives 5.
                    int seconds = (int) Math.floor(recordFragment.duration * 0.001D);
                    recordFragment.onRecordComplete(seconds);
                }

            }
        }
        // 录音被中断了
        else if (motionAction == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture releases the recorder and reports cancellation without any
            // position check.
            recordFragment.release();
            if (recordFragment.mListener != null) {
                recordFragment.mListener.onRecordCancelled();
            }
        }
        // Every action, including unhandled ones, returns true, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }
}
