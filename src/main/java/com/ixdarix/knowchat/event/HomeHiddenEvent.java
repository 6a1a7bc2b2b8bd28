/*
 * Event telling listeners whether the home page is now hidden or shown.
 */
package com.ixdarix.knowchat.event;

/**
 * 首页显示/隐藏
 */
public class HomeHiddenEvent {
    public final boolean hidden;

    public HomeHiddenEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
