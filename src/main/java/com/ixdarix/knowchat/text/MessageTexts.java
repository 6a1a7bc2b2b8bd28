package com.ixdarix.knowchat.text;

/**
 * 页面上的提示文字
 */
public class MessageTexts {

    public enum TextType {
        /** 照片认证：自拍要求 */
        MINE_SELFIE
    }

    public static String getText(TextType type) {
        switch (type) {
            case MINE_SELFIE:
                return "请按照示例图的动作自拍，保证五官清晰、光线充足，否则审核不通过";
            default:
                return "";
        }
    }
}
