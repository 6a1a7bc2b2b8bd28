package com.recorder.listener;

/**
 * 录音音量回调（主线程）：volume 为分贝值，16 位采样的均方根换算，约 0..90
 */
public interface VolumeListener {

    void onVolumeChanged(double volume);
}
