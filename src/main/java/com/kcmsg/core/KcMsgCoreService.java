package com.kcmsg.core;

import android.content.Context;

import com.ixdarix.knowchat.event.PollingEvent;
import com.ixdarix.knowchat.session.ChannelStatusManager;

import org.greenrobot.eventbus.EventBus;

/**
 * IM 消息服务入口（仅主界面用到的部分）：启动或收到动作时检查通道，通道未连通就打开主界面的配置轮询
 */
public class KcMsgCoreService {

    public static final String ACTION_START = "START";

    public static void launch(Context context) {
        launch(context, ACTION_START);
    }

    public static void launch(Context context, String action) {
        EventBus.getDefault().post(new PollingEvent(!ChannelStatusManager.getInstance().isConnected()));
    }
}
