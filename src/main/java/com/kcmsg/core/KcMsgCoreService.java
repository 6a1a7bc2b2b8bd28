/*
 * Tells the main screen whether to poll for configuration. Polling is on whenever the channel
 * manager reports no connection.
 */
package com.kcmsg.core;

import android.content.Context;

import com.ixdarix.knowchat.event.PollingEvent;
import com.ixdarix.knowchat.session.ChannelStatusManager;

import org.greenrobot.eventbus.EventBus;

/**
 * IM 消息服务入口（仅主界面用到的部分）：启动时检查通道，通道未连通就打开主界面的配置轮询；
 * 之后的动作（TICK、TOUCH 等）只在通道状态变了时再通知
 */
public class KcMsgCoreService {

    public static final String ACTION_START = "START";

    private static Boolean sPolling;

    public static void launch(Context context) {
        launch(context, ACTION_START);
    }

    public static synchronized void launch(Context context, String action) {
        boolean polling = !ChannelStatusManager.getInstance().isConnected();
        // START always posts an event; any other action posts only on the first call or when the
        // connection state has flipped since the last post.
        if (ACTION_START.equals(action) || sPolling == null || sPolling != polling) {
            sPolling = polling;
            EventBus.getDefault().post(new PollingEvent(polling));
        }
    }
}
