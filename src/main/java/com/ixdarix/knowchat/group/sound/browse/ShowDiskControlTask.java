/*
 * Makes the fragment's disk control visible when the task runs.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;

class ShowDiskControlTask implements Runnable {

    final SoundBrowseFragment fragment;

    ShowDiskControlTask(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 显示磁带按钮
        fragment.mIvDiskControl.setVisibility(View.VISIBLE);

    }
}
