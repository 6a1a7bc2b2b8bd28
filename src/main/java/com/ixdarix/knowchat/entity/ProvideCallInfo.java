/*
 * Serializable holder of the two parties of a call, set once by the constructor: the dialer's ID
 * plus the picker's ID, nickname and icon URL.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 发起通话所需的双方信息：主叫（我）、被叫及其昵称头像
 */
public class ProvideCallInfo implements Serializable {

    public String dialerId;
    public String pickerId;
    public String pickerNickname;
    public String pickerIconUrl;

    public ProvideCallInfo(String dialerId, String pickerId, String pickerNickname, String pickerIconUrl) {
        this.dialerId = dialerId;
        this.pickerId = pickerId;
        this.pickerNickname = pickerNickname;
        this.pickerIconUrl = pickerIconUrl;
    }
}
