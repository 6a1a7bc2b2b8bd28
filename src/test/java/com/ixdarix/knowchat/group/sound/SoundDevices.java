package com.ixdarix.knowchat.group.sound;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Device stand-ins for the sound jobs under Robolectric (test code, not part of the app):
 * <ul>
 * <li>MediaPlayer: ShadowMediaPlayer refuses a data source it has no MediaInfo for; this provider accepts any source.
 * A local WAV file lasts as long as its data (16 kHz, 16-bit mono as the app records it); any other source (the
 * stand-in server's voice URLs) lasts 10 min. A local file prepares at once, a URL in 100 ms (as over a network: the pager lays out its first page before).</li>
 * <li>Microphone: ShadowAudioRecord reads return at once by default; this source blocks like a device, {@code
 * 1/speed} of the chunk's duration, and gives a 440 Hz tone, so the recorder's sample clock runs at {@code speed}
 * times real time.</li>
 * </ul>
 */
public final class SoundDevices {
    private static final int BYTE_RATE = 16000 * 2;

    private SoundDevices() {
    }

    public static void install(double speed) {
        ShadowMediaPlayer.setMediaInfoProvider(SoundDevices::mediaInfo);
        ShadowAudioRecord.setSource(new Microphone(speed));
    }

    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String path = source.toString();
        int duration = 10 * 60 * 1000;
        File file = new File(path);
        if (file.isFile()) {
            duration = (int) Math.max(1, (file.length() - 44) * 1000 / BYTE_RATE);
        }
        return new ShadowMediaPlayer.MediaInfo(duration, file.isFile() ? 0 : 100);
    }

    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final double speed;
        private long sample;

        Microphone(double speed) {
            this.speed = speed;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000.0));
                audioData[offsetInBytes + i] = (byte) v;
                audioData[offsetInBytes + i + 1] = (byte) (v >> 8);
            }
            try {
                Thread.sleep((long) (sizeInBytes * 1000.0 / BYTE_RATE / speed));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return sizeInBytes;
        }
    }
}
