/*
 * Base for activities hosting several fragments. It adds a finishing-or-destroyed check that still
 * works on old API levels and a casting findViewById helper.
 */
package com.ixdarix.knowchat.activity;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

/**
 * 放置多个 Fragment 的页面基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /** 页面已关闭或已销毁（低版本没有 isDestroyed 时只看 isFinishing） */
    public boolean isDestroyedCompatible() {
        // isDestroyed exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        }
        return isFinishing();
    }

    /** findViewById 的简写 */
    @SuppressWarnings("unchecked")
    protected <T extends android.view.View> T findView(int id) {
        return (T) findViewById(id);
    }
}
