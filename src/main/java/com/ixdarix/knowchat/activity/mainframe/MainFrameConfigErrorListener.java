/*
 * Each failed config request schedules a NestedRefreshTask on the activity's handler 5000 ms
 * later; nothing here limits how often this repeats.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainFrameConfigErrorListener implements Response.ErrorListener {
    MainFrameConfigErrorListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    final MainFrameActivity activity;
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.postDelayed(new NestedRefreshTask(this), 5000L);
    }
}
