/*
 * Maps the check box onto stickerPath: checked always selects one fixed bundle path, unchecked
 * restores "none".
 */
package com.zalravan.beauty;

import android.widget.CompoundButton;

/** 贴纸开关：打开时用默认贴纸，关闭为 none */
class StickerCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final BeautyParams params;

    StickerCheckListener(BeautyParams params) {
        this.params = params;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        params.stickerPath = isChecked ? "sticker/rabbit.bundle" : "none";
    }
}
