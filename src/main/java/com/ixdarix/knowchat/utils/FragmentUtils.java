/*
 * Replaces a container's content with a fragment; a null manager or fragment does nothing.
 */
package com.ixdarix.knowchat.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 切换
 */
public class FragmentUtils {

    /**
     * 用 fragment 替换容器 containerId 中的内容
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        if (manager == null || fragment == null) {
            return;
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a change can be lost when the state is restored.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
