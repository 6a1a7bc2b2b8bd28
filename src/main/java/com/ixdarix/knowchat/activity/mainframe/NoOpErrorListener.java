/*
 * Volley error listener for ProvideFragment requests; it ignores every error, so a failed request
 * leaves the fragment unchanged.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
    NoOpErrorListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    final ProvideFragment fragment;
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
