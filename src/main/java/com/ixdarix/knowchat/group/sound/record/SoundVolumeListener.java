/*
 * Turns each volume reading from the recorder into an amplitude between 0 and 1 for the fragment's
 * sine-wave view.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.recorder.listener.VolumeListener;

class SoundVolumeListener implements VolumeListener {

    final SoundRecordFragment fragment;

    SoundVolumeListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVolumeChanged(double volume) {
        double minVolume = 35f;
        double maxVolume = 85f;

        // 录音分贝限制 (maxVolume - minVolume)
        if (volume < minVolume) {
            volume = minVolume;

        } else if (volume > maxVolume) {
            volume = maxVolume;
        }

        // Readings are clamped to 35–85 and scaled over that 50-unit span. A reading of 60 gives
        // (60-35)/50 = 0.5. Anything at or below 35 gives 0, and anything at or above 85 gives 1.
        double actualData = volume - minVolume;
        double dynamicMaxValue = (maxVolume - minVolume);
        float factor = (float) (actualData / dynamicMaxValue);
        fragment.mViewSineWave.updateAmplitude(factor);
    }

}
