/*
 * Press-and-hold voice recorder embedded in a chat page. A RecordTouchListener is attached to the
 * button; permission is requested asynchronously, and RecordPermissionConsumer calls startRecord
 * only if the last stored touch action still means the finger is down. While recording,
 * RecordDurationTask calls updateDuration repeatedly. stopRecord keeps the AMR file for
 * onRecordComplete, while cancelRecord and release delete it; every path ends in resetViews. A
 * non-null mRecorder marks an active recording.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 按住说话：按下开始录音，手指移出按钮松开取消，在按钮内松开发送（短于 minDuration 提示太短）。
 * 宿主页面实现 OnRecordListener 接收录音文件和秒数。
 */
public class RecordFragment extends BaseFragment {

    /**
     * 录音结果回调
     */
    public interface OnRecordListener {
        /**
         * 录音完成
         *
         * @param path    录音文件
         * @param seconds 时长（秒）
         */
        void onRecordComplete(String path, int seconds);

        /**
         * 录音取消（移出按钮、太短、被中断）
         */
        void onRecordCancelled();
    }

    // 最短录音时长（毫秒）
    final long minDuration = 1000;

    /**
     * Kept from onAttach; it supplies the cache directory and the toast context.
     */
    Context mContext;
    /**
     * Null when the host does not implement the interface; results are then dropped.
     */
    OnRecordListener mListener;

    // 录音器，未录音时为 null
    MediaRecorder mRecorder;
    /**
     * Set in startRecord and cleared when it is deleted or handed to the listener, so a non-null
     * value means there is a file that still belongs to this fragment.
     */
    File mRecordFile;
    /**
     * elapsedRealtime is monotonic, so changing the wall clock does not distort the duration.
     */
    long mStartTime;
    // 已录时长（毫秒）
    long duration;

    // 当前触摸动作（权限结果回来时判断手指是否还按着）
    int currentMotionEventACTION;

    // 录音按钮的圆心和半径的平方（判断手指是否移出按钮）
    int centerX;
    int centerY;
    /**
     * Based on half the width, so the button is taken to be round. Comparing squared distances
     * avoids a square root: a 160 px button gives centre 80 and radiusSquare 6400, and a touch at
     * (10, 80) gives 4900, which is inside.
     */
    int radiusSquare;

    TextView tvRecordTipsNormal;
    TextView tvRecordTipsPress;
    TextView tvDuration;
    ImageView ivRecordStartBtn;

    /**
     * Bound to the looper of the thread that creates the fragment, which is where the duration
     * task runs.
     */
    final Handler mHandler = new Handler();
    /**
     * A single instance, so removeCallbacks can cancel exactly the task that was posted.
     */
    private final RecordDurationTask mDurationTask = new RecordDurationTask(this);
    private RxPermissions rxPermissions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is found through the context, so only an activity that implements
        // OnRecordListener receives results.
        if (context instanceof OnRecordListener) {
            mListener = (OnRecordListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_record_fragment, container, false);
        tvRecordTipsNormal = view.findViewById(R.id.tv_record_tips_normal);
        tvRecordTipsPress = view.findViewById(R.id.tv_record_tips_press);
        tvDuration = view.findViewById(R.id.tv_record_duration);
        ivRecordStartBtn = view.findViewById(R.id.iv_record_start_btn);
        ivRecordStartBtn.setOnTouchListener(new RecordTouchListener(this));
        rxPermissions = new RxPermissions(this);
        return view;
    }

    /**
     * 申请录音权限，结果由 RecordPermissionConsumer 处理
     */
    @SuppressLint("CheckResult")
    void requestRecordAudioPermission() {
        // The result arrives asynchronously, and the finger may have lifted by then; the consumer
        // checks this.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new RecordPermissionConsumer(this));
    }

    /**
     * 开始录音（AMR 文件放在缓存目录）
     */
    void startRecord() {
        // The geometry is measured at each start, so it follows the button's current size.
        centerX = ivRecordStartBtn.getWidth() / 2;
        centerY = ivRecordStartBtn.getHeight() / 2;
        radiusSquare = centerX * centerX;
        // The timestamp gives each recording its own file name in the cache directory.
        mRecordFile = new File(mContext.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
        // Calling them out of order throws.
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // 麦克风不可用
            release();
            ToastUtils.show(mContext, R.string.kc_fail_request_permission);
            return;
        }
        // The clock starts only after start() has succeeded.
        mStartTime = SystemClock.elapsedRealtime();
        duration = 0;
        tvRecordTipsNormal.setVisibility(View.GONE);
        tvRecordTipsPress.setVisibility(View.VISIBLE);
        tvRecordTipsPress.setTextColor(0xFF22242A);
        tvRecordTipsPress.setText(R.string.kc_slide_the_button_to_cancel_sending);
        tvDuration.setVisibility(View.VISIBLE);
        tvDuration.setTextColor(0xFF22242A);
        ivRecordStartBtn.setImageResource(R.drawable.news_voice_operated_p);
        // Posted at once, so the duration shows 0 straight away and then updates every 200 ms.
        mHandler.post(mDurationTask);
    }

    /**
     * 刷新已录时长
     */
    void updateDuration() {
        // For example, 2700 ms gives 2700 / 1000 = 2, so the screen shows 2".
        duration = SystemClock.elapsedRealtime() - mStartTime;
        tvDuration.setText(duration / 1000 + "\"");
    }

    /**
     * 停止录音，文件保留
     */
    void stopRecord() {
        // Returns early when no recording is running, so repeated calls do nothing.
        if (mRecorder == null) {
            return;
        }
        // Ticking stops before the last update, so the duration reflects the moment of stopping.
        mHandler.removeCallbacks(mDurationTask);
        updateDuration();
        try {
            // stop() throws a RuntimeException when no data was recorded. The file is then deleted
            // and mRecordFile is cleared, so onRecordComplete will not hand it on.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 没录到数据，文件无效
            deleteRecordFile();
        }
        // Released even after a failed stop, so the recorder is always freed.
        mRecorder.release();
        mRecorder = null;
        resetViews();
    }

    /**
     * 停止录音并取消
     */
    void cancelRecord() {
        // Even when nothing was recording, the file is still deleted and the listener is still
        // told about the cancel.
        stopRecord();
        deleteRecordFile();
        if (mListener != null) {
            mListener.onRecordCancelled();
        }
    }

    /**
     * 释放录音器；录音中被中断时丢弃录音
     */
    void release() {
        // Used for abnormal exits: unlike stopRecord it skips stop(), and it notifies no listener.
        mHandler.removeCallbacks(mDurationTask);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            // The file is deleted only while a recorder exists; a finished file has already been
            // handed off and cleared.
            deleteRecordFile();
        }
        resetViews();
    }

    void deleteRecordFile() {
        if (mRecordFile != null) {
            mRecordFile.delete();
            // Cleared whether or not delete() succeeds; its result is ignored.
            mRecordFile = null;
        }
    }

    /**
     * 录音完成，交给宿主发送
     */
    void onRecordComplete(int seconds) {
        // The caller supplies the seconds, for example computed from duration.
        if (mListener != null && mRecordFile != null) {
            mListener.onRecordComplete(mRecordFile.getAbsolutePath(), seconds);
        }
        // Cleared afterwards, so the host owns the file and later cleanup cannot delete it.
        mRecordFile = null;
    }

    /**
     * 回到“按住说话”
     */
    void resetViews() {
        tvRecordTipsNormal.setVisibility(View.VISIBLE);
        tvRecordTipsNormal.setText(R.string.kc_hold_to_talk);
        tvRecordTipsPress.setVisibility(View.GONE);
        tvDuration.setVisibility(View.GONE);
        ivRecordStartBtn.setImageResource(R.drawable.news_voice_operated_n);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the views still exist for resetViews.
        release();
        super.onDestroyView();
    }
}
