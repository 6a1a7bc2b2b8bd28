/*
 * Immutable on/off switch for the main screen's configuration polling.
 */
package com.ixdarix.knowchat.event;

/**
 * 开关主界面的配置轮询（IM 通道不可用时开启）
 */
public class PollingEvent {
    public final boolean enabled;

    public PollingEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
