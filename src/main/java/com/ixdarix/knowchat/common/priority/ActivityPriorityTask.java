/*
 * A queue item shown by opening a screen; show() calls launch() only when the host activity exists
 * and is not finishing, so nothing is opened from a closing screen.
 */
package com.ixdarix.knowchat.common.priority;

import android.app.Activity;

/**
 * 以界面显示的队列项；界面关闭时调用 MainDialogManager.showNext()
 */
public abstract class ActivityPriorityTask extends PriorityTask {
    protected final Activity activity;

    public ActivityPriorityTask(Activity activity) {
        this.activity = activity;
    }

    /** 打开界面 */
    public abstract void launch();

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            launch();
        }
    }
}
