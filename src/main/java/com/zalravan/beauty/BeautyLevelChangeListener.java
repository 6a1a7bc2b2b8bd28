/*
 * Copies every seek bar progress value into params.whiteLevel, whether or not the user made the
 * change; the touch-tracking callbacks do nothing.
 */
package com.zalravan.beauty;

import android.widget.SeekBar;

class BeautyLevelChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final BeautyParams params;

    BeautyLevelChangeListener(BeautyParams params) {
        this.params = params;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        params.whiteLevel = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
