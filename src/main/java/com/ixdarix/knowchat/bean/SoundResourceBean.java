/*
 * Serializable holder for one voice entry; each field has a plain getter and setter with no
 * validation, so nulls pass straight through. Being Serializable lets an instance travel in an
 * Intent extra or a Bundle.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 声音浏览中的一条语音：语音ID、地址，发布者的会员ID、昵称、头像和颜值等级
 */
public class SoundResourceBean implements Serializable {

    /**
     * IDs and URLs are kept as raw strings; nothing here parses or checks their format.
     */
    private String soundID;
    private String soundURL;
    private String soundMemberID;
    private String nickName;
    private String iconImage;
    /**
     * A primitive, so it reads 0 until set, which looks the same as an explicit grade of 0.
     */
    private int appearanceGrade;

    public String getSoundID() {
        return soundID;
    }

    public void setSoundID(String soundID) {
        this.soundID = soundID;
    }

    public String getSoundURL() {
        return soundURL;
    }

    public void setSoundURL(String soundURL) {
        this.soundURL = soundURL;
    }

    public String getSoundMemberID() {
        return soundMemberID;
    }

    public void setSoundMemberID(String soundMemberID) {
        this.soundMemberID = soundMemberID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public int getAppearanceGrade() {
        return appearanceGrade;
    }

    public void setAppearanceGrade(int appearanceGrade) {
        this.appearanceGrade = appearanceGrade;
    }
}
