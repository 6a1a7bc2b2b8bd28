package com.zalravan.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.widget.SeekBar;

/**
 * 美颜弹窗：拖动调整美白等级，直接改宿主给的参数
 */
public class BeautyDialog extends Dialog {

    public BeautyDialog(Activity activity, String beautySetting, BeautyParams params) {
        super(activity);
        setTitle(com.ixdarix.knowchat.R.string.calls_beauty_title);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(10);
        seekBar.setProgress(params.whiteLevel);
        seekBar.setOnSeekBarChangeListener(new BeautyLevelChangeListener(params));
        setContentView(seekBar);
        setCancelable(true);
    }
}
