/*
 * Maps each TextType to a fixed prompt string through a single switch.
 */
package com.ixdarix.knowchat.text;

/**
 * 页面上的提示文字
 */
public class MessageTexts {

    public enum TextType {
        /** 照片认证：自拍要求 */
        MINE_SELFIE,
        /** 视频通话：贴纸找到人脸 / 没找到人脸（多条用 ## 分隔） */
        CALL_FACE, CALL_NOFACE
    }

    public static String getText(TextType type) {
        switch (type) {
            case MINE_SELFIE:
                return "请按照示例图的动作自拍，保证五官清晰、光线充足，否则审核不通过";
            case CALL_FACE:
                return "贴纸已识别到人脸";
            case CALL_NOFACE:
                // Holds two prompts joined by the ## separator.
                return "未检测到人脸##请把脸对准镜头";
            default:
                // Any type without its own case gets an empty string.
                return "";
        }
    }
}
