package com.recorder;

import com.recorder.listener.VolumeListener;

/**
 * 录音管理（单例）：a() 取实例，a(配置) 按配置开始录音，a(监听) 设置各回调（null 清除），
 * e() 停止录音（文件写完后回调 OnResultListener），f() 释放，b() 录音文件目录。
 */
public class m {

    private static m sInstance;

    private final AudioRecorder mRecorder = new AudioRecorder();

    private c_2 mConfig;

    private m() {
    }

    /**
     * 单例
     */
    public static synchronized m a() {
        if (sInstance == null) {
            sInstance = new m();
        }
        return sInstance;
    }

    /**
     * 按配置开始录音；正在录音时先停止上一段
     */
    public void a(c_2 config) {
        mConfig = config;
        mRecorder.start(config);
    }

    /**
     * 录音时长回调
     */
    public void a(AudioRecorder.OnTimeListener listener) {
        mRecorder.setOnTimeListener(listener);
    }

    /**
     * 录音结果回调
     */
    public void a(AudioRecorder.OnResultListener listener) {
        mRecorder.setOnResultListener(listener);
    }

    /**
     * 录音状态回调
     */
    public void a(AudioRecorder.OnStateListener listener) {
        mRecorder.setOnStateListener(listener);
    }

    /**
     * 音量回调
     */
    public void a(VolumeListener listener) {
        mRecorder.setVolumeListener(listener);
    }

    /**
     * 录音文件目录（未配置时为 null）
     */
    public String b() {
        return mConfig != null ? mConfig.path : null;
    }

    /**
     * 停止录音
     */
    public void e() {
        mRecorder.stop();
    }

    /**
     * 释放：停止录音并清除全部回调
     */
    public void f() {
        mRecorder.stop();
        mRecorder.setOnTimeListener(null);
        mRecorder.setOnResultListener(null);
        mRecorder.setOnStateListener(null);
        mRecorder.setVolumeListener(null);
    }
}
