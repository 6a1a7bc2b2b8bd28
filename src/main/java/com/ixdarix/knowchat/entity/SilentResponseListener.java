/*
 * A Volley response listener that forwards each reply string to handleResponse, whose body is
 * empty.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

final class SilentResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String result) {

    }
}
