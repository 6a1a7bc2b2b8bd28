/*
 * Plain serializable holder of one member's profile fields, all kept as strings, including
 * number-like values such as age and distance.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 联系人（好友、粉丝、关注、黑名单、附近的人列表的一行）
 */
public class ContactInfo implements Serializable {
    public String memberId;
    public String nickname;
    public String headUrl;
    public String vipFlag;
    public String identityType;
    public String gradeCode;
    public String gender;
    public String age;
    public String cityCode;
    public String relation;
    /** 附近的人：离我的距离（km） */
    public String distance;
}
