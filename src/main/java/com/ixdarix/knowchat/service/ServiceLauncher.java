/*
 * Sends a named action to the messaging core service by passing the context and action to
 * KcMsgCoreService.launch.
 */
package com.ixdarix.knowchat.service;

import android.content.Context;

import com.kcmsg.core.KcMsgCoreService;

/**
 * 向消息服务发送动作（如 TOUCH：用户活跃，检查通道）
 */
public class ServiceLauncher {

    public static void start(Context context, String action, String extra) {
        KcMsgCoreService.launch(context, action);
    }
}
