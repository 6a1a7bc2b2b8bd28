/*
 * Keeps one lazily created RecordManager that wraps a single AudioRecorder and forwards start,
 * stop and each listener setter to it. start also stores the config so that getPath can read its
 * directory later. release stops the recorder and sets every listener to null, but the instance
 * stays usable: start can be called again and listeners set anew.
 */
package com.recorder;

import com.recorder.listener.VolumeListener;

/**
 * 录音管理（单例）：getInstance() 取实例，start(配置) 按配置开始录音，set…Listener 设置各回调（null 清除），
 * stop() 停止录音（文件写完后回调 OnResultListener），release() 释放，getPath() 录音文件目录。
 */
public class RecordManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RecordManager sInstance;

    /**
     * The only recorder that every method delegates to; it lives as long as the singleton.
     */
    private final AudioRecorder mRecorder = new AudioRecorder();

    private RecordConfig mConfig;

    private RecordManager() {
    }

    /**
     * 单例
     */
    public static synchronized RecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordManager();
        }
        return sInstance;
    }

    /**
     * 按配置开始录音；正在录音时先停止上一段
     */
    public void start(RecordConfig config) {
        // Stored before the recorder starts, so getPath reports the latest config passed in.
        mConfig = config;
        mRecorder.start(config);
    }

    /**
     * 录音时长回调
     */
    public void setOnTimeListener(AudioRecorder.OnTimeListener listener) {
        mRecorder.setOnTimeListener(listener);
    }

    /**
     * 录音结果回调
     */
    public void setOnResultListener(AudioRecorder.OnResultListener listener) {
        mRecorder.setOnResultListener(listener);
    }

    /**
     * 录音状态回调
     */
    public void setOnStateListener(AudioRecorder.OnStateListener listener) {
        mRecorder.setOnStateListener(listener);
    }

    /**
     * 音量回调
     */
    public void setVolumeListener(VolumeListener listener) {
        mRecorder.setVolumeListener(listener);
    }

    /**
     * 录音文件目录（未配置时为 null）
     */
    public String getPath() {
        // Null until start has been called at least once.
        return mConfig != null ? mConfig.path : null;
    }

    /**
     * 停止录音
     */
    public void stop() {
        mRecorder.stop();
    }

    /**
     * 释放：停止录音并清除全部回调
     */
    public void release() {
        mRecorder.stop();
        mRecorder.setOnTimeListener(null);
        mRecorder.setOnResultListener(null);
        mRecorder.setOnStateListener(null);
        mRecorder.setVolumeListener(null);
    }
}
