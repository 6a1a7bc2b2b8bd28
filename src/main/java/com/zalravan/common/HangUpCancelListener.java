/*
 * A cancel button handler with an empty body: the call continues and the fragment argument is not
 * kept.
 */
package com.zalravan.common;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 取消挂断：对话框自己关闭，通话继续
 */
class HangUpCancelListener implements View.OnClickListener {

    HangUpCancelListener(Fragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
