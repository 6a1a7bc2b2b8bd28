/*
 * Process-wide mutable values that start empty and are empty again in each new process.
 */
package com.ixdarix.knowchat.activity.welcome;

/**
 * 启动页带来的回流参数：回流标识与渠道（由唤醒链接写入，首页回流检测读取）
 */
public class WelcomeConstants {
    public static String recallId = "";
    public static String recallChannel = "";
}
