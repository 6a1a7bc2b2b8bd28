/*
 * Keeps the current chat partner's id and name in static fields, both starting as empty strings.
 */
package com.ixdarix.knowchat.session;

/**
 * 当前会话对象（正在聊天的人）；回到主界面时清空
 */
public class SessionCache {
    public static String targetId = "";
    public static String targetName = "";
}
