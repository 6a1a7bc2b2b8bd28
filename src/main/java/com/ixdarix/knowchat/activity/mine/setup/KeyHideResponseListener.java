/*
 * Handles the key-hide request's response by parsing it into a KeyHideRequest. On an exact success
 * it stores the requested value in preferences. On failure it puts the switch back and tells the
 * user why, either with a toast or with the activity's upgrade dialog.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.entity.KeyHideRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class KeyHideResponseListener implements Response.Listener<String> {
    final KeyHideActivity activity;
    /**
     * The string written under PrefKeys.KEY_HIDE when the server answers exactly "#SUCCESS#".
     */
    final String value;

    KeyHideResponseListener(KeyHideActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    public void handleResponse(String str) {
        activity.progressRing.setVisibility(View.GONE);
        KeyHideRequest result = KeyHideRequest.parse(str);

        if (null != result) {
            String heard = result.result;
            String message = StringUtils.toDisplayText(result.message);

            if (heard.startsWith("#SUCCESS#")) {
                // Only the exact code saves the value. A "#SUCCESS#" result with a suffix neither
                // saves anything nor resets the switch.
                if ("#SUCCESS#".equals(heard)) {
                    PreferenceStore.putString(PrefKeys.KEY_HIDE, value);
                }
            } else {
                // the request failed, so the switch goes back to its previous state
                if (activity.hideState == 100) {
                    // hideState 100 means the switch was just turned on and 0 means off, the same
                    // values KeyHideSwitchListener receives. Any other state leaves the switch
                    // untouched.
                    activity.keyHideSwitch.resetState();
                } else if (activity.hideState == 0) {
                    activity.keyHideSwitch.resetState();
                }

                // Parameter and system errors show the server message as a toast. A result equal
                // to the response's own upgradeCode opens the activity's upgrade dialog instead,
                // and any other failure falls back to a toast.
                if ("#FAILURE#$Parameter_Error$".equals(heard)) {
                    ToastUtils.show(activity, message);
                } else if ("#FAILURE#$System_Error$".equals(heard)) {
                    ToastUtils.show(activity, message);
                } else if (result.upgradeCode.equals(heard)) {
                    activity.showUpgradeDialog(message);
                } else {
                    ToastUtils.show(activity, message);
                }
            }
        } else {
            // A body that fails to parse shows the server-busy string, and in that case the switch
            // is not reset.
            ToastUtils.show(activity, R.string.kc_response_server_busy);
        }
    }
}
