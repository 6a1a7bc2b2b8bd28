/*
 * Click listener for the browser title bar's back button. It calls the activity's onBackPressed,
 * so the button follows the same history-first back rule as the system back key.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

/**
 * 网页页面的返回：网页能后退先后退，否则关闭
 */
class BrowserBackClickListener implements View.OnClickListener {

    private final BaseBrowserH5Activity activity;

    BrowserBackClickListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
