/*
 * Supplies the fixed prompt texts shown for video and voice calls on a profile page, two for each
 * call type.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.bean.RemindBean;

import java.util.ArrayList;

/**
 * 个人主页底部的通话提示文案
 */
public class RemindManager {

    public static ArrayList<RemindBean> getVideoReminds() {
        // A new list is built on each call, so a caller may change it without affecting others.
        ArrayList<RemindBean> reminds = new ArrayList<>();
        reminds.add(new RemindBean("和TA视频聊天吧"));
        reminds.add(new RemindBean("面对面聊天，更懂彼此"));
        return reminds;
    }

    public static ArrayList<RemindBean> getAudioReminds() {
        ArrayList<RemindBean> reminds = new ArrayList<>();
        reminds.add(new RemindBean("和TA语音聊天吧"));
        reminds.add(new RemindBean("听听TA的声音"));
        return reminds;
    }
}
