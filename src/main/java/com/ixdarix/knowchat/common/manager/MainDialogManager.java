/*
 * Queues pending home-page dialogs sorted by priority and shows one at a time. The static
 * sShowingManager remembers which queue last showed a dialog, so a dialog's close handler can call
 * showNext without holding a reference. The queue and the showing task are guarded by the instance
 * monitor.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.priority.PriorityTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页弹框队列：各请求的结果按优先级入队，首页可见时依次显示，每项只显示一次。
 * 当前项关闭后调用 showNext() 显示下一项。
 */
public class MainDialogManager {

    /** 最近一次显示弹框的队列，showNext 作用于它 */
    private static MainDialogManager sShowingManager;

    private final List<PriorityTask> mTasks = new ArrayList<>();
    private PriorityTask mShowingTask;

    /**
     * 入队，同优先级按入队先后
     */
    public synchronized void enqueue(PriorityTask task) {
        if (task == null) {
            return;
        }
        int index = 0;
        // Insertion stops at the first task with a larger priority value, so smaller values show
        // first and equal values keep arrival order. With priorities 1, 3, 3 queued, a new 2 lands
        // at index 1 and a new 3 goes to the end.
        while (index < mTasks.size() && mTasks.get(index).getPriority() <= task.getPriority()) {
            index++;
        }
        mTasks.add(index, task);
    }

    /**
     * 没有正在显示的项时，显示优先级最高的一项
     */
    public void showDialog() {
        PriorityTask task;
        synchronized (this) {
            if (mShowingTask != null || mTasks.isEmpty()) {
                return;
            }
            task = mTasks.remove(0);
            mShowingTask = task;
            sShowingManager = this;
        }
        // show() runs after the lock is released, so any UI work it triggers does not run while
        // holding this monitor.
        task.show();
    }

    /**
     * 当前项已关闭，显示下一项
     */
    public static void showNext() {
        MainDialogManager manager = sShowingManager;
        if (manager != null) {
            synchronized (manager) {
                manager.mShowingTask = null;
            }
            manager.showDialog();
        }
    }

    /**
     * 清除“正在显示”的标记，下次 showDialog 从队首继续
     */
    public synchronized void reset() {
        mShowingTask = null;
    }

    public synchronized int size() {
        return mTasks.size();
    }

    public synchronized PriorityTask getShowingTask() {
        return mShowingTask;
    }

    public void destroy() {
        PriorityTask showing;
        synchronized (this) {
            mTasks.clear();
            if (sShowingManager == this) {
                sShowingManager = null;
            }
            showing = mShowingTask;
            mShowingTask = null;
        }
        if (showing != null) {
            // cancel() is likewise called only after the lock is released.
            showing.cancel();
        }
    }
}
