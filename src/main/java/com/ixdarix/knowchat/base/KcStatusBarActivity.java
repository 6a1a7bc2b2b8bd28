/*
 * Lets content draw under a transparent status bar when isTranslucentStatusBar returns true,
 * applied after the layout is set and before the fragment is added.
 */
package com.ixdarix.knowchat.base;

import android.os.Build;
import android.view.View;

/**
 * 可把内容延伸到状态栏下的页面（isTranslucentStatusBar）
 */
public abstract class KcStatusBarActivity extends BasicActivity {

    @Override
    protected void initContentView() {
        super.initContentView();
        // setStatusBarColor exists from API 21; on older versions nothing changes.
        if (isTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    protected boolean isTranslucentStatusBar() {
        return false;
    }
}
