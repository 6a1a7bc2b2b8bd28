/*
 * Routes the title bar's left button to onBackPressed, so the activity's own back handling,
 * including any override, runs instead of a plain finish.
 */
package com.ixdarix.knowchat.base;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭页面
 */
class TitleBackClickListener implements View.OnClickListener {

    private final Activity activity;

    TitleBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
