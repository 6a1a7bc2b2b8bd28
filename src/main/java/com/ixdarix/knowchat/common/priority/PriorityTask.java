/*
 * Base type for one queued popup; subclasses supply the priority and display, and cancel is
 * optional.
 */
package com.ixdarix.knowchat.common.priority;

/**
 * 首页弹框队列中的一项；优先级数值越小越先显示
 */
public abstract class PriorityTask {

    public abstract int getPriority();

    /** 显示本项 */
    public abstract void show();

    /** 队列销毁时关闭本项 */
    public void cancel() {
    }
}
