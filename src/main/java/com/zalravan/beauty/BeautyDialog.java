/*
 * Builds a dialog with a 0..10 seek bar for the whitening level and a sticker check box. Through
 * the two listener classes, both controls write straight into the caller's BeautyParams, so
 * changes apply without any confirm step.
 */
package com.zalravan.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * 美颜弹窗：拖动调整美白等级、开关贴纸，直接改宿主给的参数
 */
public class BeautyDialog extends Dialog {

    public BeautyDialog(Activity activity, String beautySetting, BeautyParams params) {
        super(activity);
        setTitle(com.ixdarix.knowchat.R.string.calls_beauty_title);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(10);
        // The starting values are set before the listeners are attached, so opening the dialog
        // does not write back into params.
        seekBar.setProgress(params.whiteLevel);
        seekBar.setOnSeekBarChangeListener(new BeautyLevelChangeListener(params));
        CheckBox sticker = new CheckBox(activity);
        sticker.setId(com.ixdarix.knowchat.R.id.calls_beauty_sticker);
        sticker.setText(com.ixdarix.knowchat.R.string.calls_beauty_sticker);
        // Checked whenever stickerPath is anything other than "none".
        sticker.setChecked(!"none".equals(params.stickerPath));
        sticker.setOnCheckedChangeListener(new StickerCheckListener(params));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(seekBar);
        layout.addView(sticker);
        setContentView(layout);
        setCancelable(true);
    }
}
