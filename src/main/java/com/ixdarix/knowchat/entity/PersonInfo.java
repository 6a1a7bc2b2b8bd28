/*
 * Carries the profile fields for the edit page and is Serializable for an Intent extra; showClips
 * starts empty.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 编辑资料页的个人资料（Intent extra "PersonInfo"）
 */
public class PersonInfo implements Serializable {

    public String memberId;
    public String nickname;
    public String iconImage;
    public String gender;       // "Male" / "Female"
    public String age;
    public String city;         // 地区编码
    public ArrayList<String> showClips = new ArrayList<>();
}
