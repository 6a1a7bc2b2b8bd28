/*
 * Reports whether any DialogFragment held by the given FragmentManager currently has a visible
 * dialog.
 */
package com.ixdarix.knowchat.common.manager;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 检查界面上是否已有弹出的对话框（DialogFragment），有则首页弹框队列先等待
 */
public class PopupDialogChecker {
    private final FragmentManager mFragmentManager;

    public PopupDialogChecker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public boolean isShowing() {
        // Only this manager's own fragments are checked, not child fragments. A fragment counts
        // when it is added and its dialog exists and is showing; getDialog is null before the
        // dialog is created.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()
                    && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }
}
