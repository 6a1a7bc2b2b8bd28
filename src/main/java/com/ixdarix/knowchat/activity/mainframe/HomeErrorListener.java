/*
 * Volley error listener tied to a HomeFragment; its callback has no body, so request failures
 * change nothing.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener implements Response.ErrorListener {
    HomeErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
