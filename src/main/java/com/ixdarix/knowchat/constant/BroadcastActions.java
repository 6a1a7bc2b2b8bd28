/*
 * Action names for in-app broadcasts, each built by appending a suffix to one package-style prefix
 * so that all of them share the app's namespace. Some constants are aliases of others and carry
 * exactly the same string.
 */
package com.ixdarix.knowchat.constant;

/**
 * 应用内广播的 action（Context.sendBroadcast 发送，BasicFragment.registerAction 接收）
 */
public class BroadcastActions {

    private static final String PREFIX = "com.ixdarix.knowchat.action.";

    /** 首页弹框 */
    public static final String ACTION_SHOW_DIALOG = PREFIX + "SHOW_DIALOG";
    /**
     * A distinct action from ACTION_SHOW_DIALOG, so a receiver registered for one does not get the
     * other.
     */
    public static final String ACTION_SHOW_MAIN_DIALOG = PREFIX + "SHOW_MAIN_DIALOG";
    /** 新消息 */
    public static final String ACTION_NOTICE = PREFIX + "NOTICE";
    public static final String ACTION_NOTICE_RED_DOT = PREFIX + "NOTICE_RED_DOT";
    public static final String ACTION_ANSWER_NOTICE = PREFIX + "ANSWER_NOTICE";
    /** 声音暂停播放 */
    public static final String ACTION_SOUND_PAUSE = PREFIX + "SOUND_PAUSE";
    /** 用户协议勾选状态变化 */
    public static final String ACTION_USER_DEAL_CHANGED = PREFIX + "USER_DEAL_CHANGED";
    /** 找回密码成功 */
    public static final String ACTION_FORGOT_PASSWORD_SUCCESS = PREFIX + "FORGOT_PASSWORD_SUCCESS";
    /** 个人资料、私密故事更新 */
    public static final String ACTION_PERSON_INFO_UPDATE = PREFIX + "PERSON_INFO_UPDATE";
    public static final String ACTION_PRIVATE_STORY_UPDATE = PREFIX + "PRIVATE_STORY_UPDATE";
    /** 黑名单变化（两个名字，同一个广播） */
    public static final String ACTION_BLACKLIST_CHANGED = PREFIX + "BLACKLIST_CHANGED";
    /**
     * Refers to the same string as ACTION_BLACKLIST_CHANGED, so a broadcast sent under either name
     * reaches receivers registered under either.
     */
    public static final String ACTION_BLACK_LIST = ACTION_BLACKLIST_CHANGED;
    /** 联系人重新加载 */
    public static final String ACTION_CONTACTS_RELOAD = PREFIX + "CONTACTS_RELOAD";
    /** 微信支付结果（extra "errCode"） */
    public static final String ACTION_WX_PAY_RESULT = PREFIX + "WX_PAY_RESULT";
}
