package com.ixdarix.knowchat.entity;

/**
 * 用户的本地设置
 */
public class UserSetting {

    public String memberId;

    /** 新消息提示音："1" 开，"0" 关 */
    public String messageSound = "1";
}
