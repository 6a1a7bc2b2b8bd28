/*
 * A plain mutable holder that the dialog listeners write into directly.
 */
package com.zalravan.beauty;

/** 美颜参数：美白、磨皮等级，贴纸路径（none 为无贴纸） */
public class BeautyParams {

    public int whiteLevel;
    public int blurLevel;
    /**
     * "none" marks no sticker; the dialog's check box tests for this exact string.
     */
    public String stickerPath = "none";

    public String getStickerPath() {
        return stickerPath;
    }
}
