/*
 * Carries one immutable flag telling the receiver whether to show the refreshed home dialog queue
 * immediately.
 */
package com.ixdarix.knowchat.event;

/**
 * 刷新首页弹框队列；autoShowDialog 为 true 时立即显示
 */
public class MainDialogRefreshEvent {
    private final boolean autoShowDialog;

    public MainDialogRefreshEvent(boolean autoShowDialog) {
        this.autoShowDialog = autoShowDialog;
    }

    public boolean isAutoShowDialog() {
        return autoShowDialog;
    }
}
