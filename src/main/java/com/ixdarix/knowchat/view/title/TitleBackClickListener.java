/*
 * Back action for the title bar: it runs the Activity's own back handling rather than finishing
 * the Activity directly.
 */
package com.ixdarix.knowchat.view.title;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭所在页面
 */
class TitleBackClickListener implements View.OnClickListener {

    final Activity activity;

    TitleBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
