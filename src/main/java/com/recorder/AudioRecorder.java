/*
 * Records microphone audio into a WAV file on a worker thread. start stops any current recording
 * and launches a new thread. That thread waits for the previous one to end, opens the microphone,
 * writes a blank header and streams PCM to the file until stop clears its running flag, then fills
 * in the header. Elapsed time and volume after each read, state changes and the final file or
 * error are posted to the main thread. There each goes to whichever listener is set at that
 * moment. start and stop are synchronized, and each worker owns its own AudioRecord and file.
 */
package com.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.recorder.listener.VolumeListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音器：在子线程从麦克风（AudioRecord，16 位单声道 PCM）读取声音，写成 WAV 文件。
 * 录音时长按已读到的采样数计算；时长、音量、状态与结果都回调到主线程，回调时取当时设置的监听。
 */
public class AudioRecorder {

    /**
     * 录音时长回调（毫秒）
     */
    public interface OnTimeListener {
        void onRecordTime(long time);
    }

    /**
     * 录音结果：停止后文件写完时回调
     */
    public interface OnResultListener {
        void onRecordSuccess(File file);

        void onRecordError(Exception e);
    }

    /**
     * 录音状态：1 录音中，0 已停止，-1 录音失败（麦克风不可用）
     */
    public interface OnStateListener {
        void onRecorderState(int state);
    }

    public static final int STATE_ERROR = -1;
    public static final int STATE_STOP = 0;
    public static final int STATE_RECORDING = 1;

    /**
     * Size of the canonical PCM WAV header that writeWavHeader fills in.
     */
    private static final int WAV_HEADER_SIZE = 44;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * volatile because these may be set from any thread and are read on the main thread when a
     * callback runs.
     */
    private volatile OnTimeListener mTimeListener;
    private volatile OnResultListener mResultListener;
    private volatile OnStateListener mStateListener;
    private volatile VolumeListener mVolumeListener;

    /**
     * The active worker, or null after stop; guarded by the recorder's lock.
     */
    private RecordThread mThread;

    public void setOnTimeListener(OnTimeListener listener) {
        mTimeListener = listener;
    }

    public void setOnResultListener(OnResultListener listener) {
        mResultListener = listener;
    }

    public void setOnStateListener(OnStateListener listener) {
        mStateListener = listener;
    }

    public void setVolumeListener(VolumeListener listener) {
        mVolumeListener = listener;
    }

    /**
     * 开始录音，文件放在配置的目录下
     */
    public synchronized void start(RecordConfig config) {
        // Taken before stop clears the field, so the new thread can wait on the old one.
        RecordThread previous = mThread;
        stop();
        File dir = new File(config.path);
        // If the directory cannot be made, opening the file fails inside the thread before
        // recording starts, which is reported as STATE_ERROR.
        dir.mkdirs();
        // The millisecond timestamp keeps the names of successive recordings apart.
        mThread = new RecordThread(new File(dir, "sound_" + System.currentTimeMillis() + ".wav"));
        mThread.previous = previous;
        mThread.start();
    }

    /**
     * 停止录音；文件写完后回调结果
     */
    public synchronized void stop() {
        if (mThread != null) {
            // Only asks the thread to finish. It completes its current read, writes the header,
            // then posts STATE_STOP and the result.
            mThread.running = false;
            mThread = null;
        }
    }

    private class RecordThread extends Thread {

        final File file;
        volatile boolean running = true;
        // 上一次录音线程，开始前等它释放麦克风
        RecordThread previous;

        RecordThread(File file) {
            super("AudioRecorder");
            this.file = file;
        }

        @Override
        public void run() {
            int sampleRate = RecordConfig.SAMPLE_RATE;
            // 16-bit mono takes two bytes per sample, so bytes per second are twice the sample
            // rate.
            int byteRate = sampleRate * 2;
            // 每次读 100ms 的数据
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), byteRate / 10);
            AudioRecord audioRecord = null;
            RandomAccessFile out = null;
            boolean started = false;
            try {
                if (previous != null) {
                    // join returns only after the old thread's finally has released its
                    // AudioRecord; clearing the field afterwards lets the old thread be collected.
                    previous.join();
                    previous = null;
                }
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                // This happens before started is set, so the failure is reported as STATE_ERROR
                // rather than as a result.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("microphone not available");
                }
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                // Placeholder bytes that the real header overwrites once the data length is known.
                out.write(new byte[WAV_HEADER_SIZE]);
                audioRecord.startRecording();
                started = true;
                postState(STATE_RECORDING);
                // At 16000 Hz, for example, byteRate is 32000 and each read asks for 3200 bytes;
                // the AudioRecord buffer may be larger if the platform minimum is.
                byte[] buffer = new byte[byteRate / 10];
                long total = 0;
                while (running) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // Negative values are AudioRecord error codes; throwing here after started
                    // leads to a result error.
                    if (read < 0) {
                        throw new IOException("read error " + read);
                    }
                    if (read == 0) {
                        continue;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    // Elapsed time in ms from bytes read: 64000 bytes at 32000 bytes per second
                    // give 2000 ms. There is one progress post per read, about ten per second.
                    postProgress(total * 1000 / byteRate, volumeOf(buffer, read));
                }
                audioRecord.stop();
                // The last read was written before the flag was checked again, so stopping keeps
                // all the audio read so far.
                writeWavHeader(out, total, sampleRate);
                out.close();
                out = null;
                // Both posts go through the same handler in order, so listeners see STOP before
                // the result.
                postState(STATE_STOP);
                postResult(file, null);
            } catch (Exception e) {
                closeQuietly(out);
                // A failed recording leaves no file behind.
                file.delete();
                // 麦克风打不开时报状态 -1，录音中出错时报结果错误
                if (started) {
                    postResult(null, e);
                } else {
                    postState(STATE_ERROR);
                }
            } finally {
                if (audioRecord != null) {
                    // Runs on every path; the next thread's join waits for this release.
                    audioRecord.release();
                }
            }
        }
    }

    /**
     * 分贝：16 位采样的均方根取 20·log10，静音为 0
     */
    static double volumeOf(byte[] pcm, int length) {
        long sum = 0;
        // A trailing odd byte is ignored.
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // Reads little-endian: the low byte is masked and the high byte keeps its sign, so
            // bytes 0x00 then 0x01 give 256.
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            // A long sum avoids overflow, since a single square can reach 2^30.
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        double rms = Math.sqrt(sum / (double) samples);
        // If every sample is 256, rms is 256, giving about 48.2 dB; an rms below 1 counts as
        // silence.
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }

    private static void writeWavHeader(RandomAccessFile out, long dataLength, int sampleRate) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian while WAV fields are little-endian, hence
        // reverseBytes throughout. The RIFF size is the file length minus 8, which is data plus
        // 36.
        out.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        // fmt chunk size 16, then audio format 1 (PCM) and one channel.
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(sampleRate));
        // Byte rate and block align both assume 2 bytes per frame, matching 16-bit mono.
        out.writeInt(Integer.reverseBytes(sampleRate * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        // Size of the data chunk in bytes, that is, the PCM bytes read.
        out.writeInt(Integer.reverseBytes((int) dataLength));
    }

    private static void closeQuietly(RandomAccessFile out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // 已出错，忽略
            }
        }
    }

    private void postProgress(long time, double volume) {
        mMainHandler.post(new Delivery(Delivery.PROGRESS, time, volume, 0, null, null));
    }

    private void postState(int state) {
        mMainHandler.post(new Delivery(Delivery.STATE, 0, 0, state, null, null));
    }

    private void postResult(File file, Exception error) {
        mMainHandler.post(new Delivery(Delivery.RESULT, 0, 0, 0, file, error));
    }

    /**
     * 在主线程把一次回调交给当时设置的监听
     */
    private class Delivery implements Runnable {

        static final int PROGRESS = 0;
        static final int STATE = 1;
        static final int RESULT = 2;

        final int what;
        final long time;
        final double volume;
        final int state;
        final File file;
        final Exception error;

        Delivery(int what, long time, double volume, int state, File file, Exception error) {
            this.what = what;
            this.time = time;
            this.volume = volume;
            this.state = state;
            this.file = file;
            this.error = error;
        }

        @Override
        public void run() {
            // Each listener is copied into a local once, so a listener cleared on another thread
            // between the check and the call is never used.
            if (what == PROGRESS) {
                OnTimeListener timeListener = mTimeListener;
                if (timeListener != null) {
                    timeListener.onRecordTime(time);
                }
                VolumeListener volumeListener = mVolumeListener;
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(volume);
                }
            } else if (what == STATE) {
                OnStateListener stateListener = mStateListener;
                if (stateListener != null) {
                    stateListener.onRecorderState(state);
                }
            } else {
                OnResultListener resultListener = mResultListener;
                // With no result listener the file or error is dropped, though a successful file
                // stays on disk.
                if (resultListener == null) {
                    return;
                }
                if (error == null) {
                    resultListener.onRecordSuccess(file);
                } else {
                    resultListener.onRecordError(error);
                }
            }
        }
    }
}
