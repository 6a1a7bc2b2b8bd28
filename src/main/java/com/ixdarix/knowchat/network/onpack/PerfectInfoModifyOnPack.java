/*
 * Builds the profile-completion request under code 10_107. The single constructor takes all eight
 * values at once. The pack does not check whether the phone pair or the third-party pair is
 * filled, and unused values are sent as passed. getXml passes every value except MemberID through
 * TextEncodeUtils.encode before placing it between its tags, in field order.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 完善资料请求包：手机号账号带手机号和密码，第三方账号带 UserID 和 UserType，应答同登录
 */
public class PerfectInfoModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_107";

    private String memberID;
    private String phoneNumber;
    private String password;
    private String userID;
    private String userType;
    /** 昵称 */
    private String nickname;
    /** 性别：Male / Female */
    private String gender;
    /** 头像 */
    private String iconImage;

    public PerfectInfoModifyOnPack(String memberID, String phoneNumber, String password, String userID,
                                   String userType, String nickname, String gender, String iconImage) {
        this.memberID = memberID;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.userID = userID;
        this.userType = userType;
        this.nickname = nickname;
        this.gender = gender;
        this.iconImage = iconImage;
    }

    /**
     * Only the phone number can be read back. The other values are reachable only through getXml.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getXml() {
        // MemberID is the only value concatenated without TextEncodeUtils.encode. The password
        // element is spelled PassWord, with a capital W.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PerfectInfoModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<PhoneNumber>" + TextEncodeUtils.encode(phoneNumber) + "</PhoneNumber>")
                .append("<PassWord>" + TextEncodeUtils.encode(password) + "</PassWord>")
                .append("<UserID>" + TextEncodeUtils.encode(userID) + "</UserID>")
                .append("<UserType>" + TextEncodeUtils.encode(userType) + "</UserType>")
                .append("<Nickname>" + TextEncodeUtils.encode(nickname) + "</Nickname>")
                .append("<Gender>" + TextEncodeUtils.encode(gender) + "</Gender>")
                .append("<IconImage>" + TextEncodeUtils.encode(iconImage) + "</IconImage>")
                .append("</PerfectInfoModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
