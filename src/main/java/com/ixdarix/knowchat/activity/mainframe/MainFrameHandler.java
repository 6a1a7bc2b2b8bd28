/*
 * Handler on the given Looper that switches the activity's two red-dot badges from messages: what
 * 101 drives the mine dot and what 102 drives the notice dot.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class MainFrameHandler extends Handler {
    MainFrameHandler(MainFrameActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    final MainFrameActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                // An arg1 of 0 shows the dot; any other value, e.g. 1, makes it INVISIBLE, which
                // keeps its layout space.
                activity.ivMainMenuMineRedDot.setVisibility(0 == msg.arg1 ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case 102: {
                activity.ivMainMenuNoticeRedDot.setVisibility(0 == msg.arg1 ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            // Any other what code is ignored.
            default:
                break;
        }
    }
}
