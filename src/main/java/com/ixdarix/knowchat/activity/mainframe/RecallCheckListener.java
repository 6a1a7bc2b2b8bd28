/*
 * Handles the recall check response for one phone number. Any code starting with "#SUCCESS#"
 * records the phone and the current time in preferences. An exact "#SUCCESS#" then runs the
 * fragment's recall-user check, "#SUCCESS#$Distribute_Success$" queues the lead dialog, and other
 * success variants toast the server message.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.FreeTimeRequest;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class RecallCheckListener implements Response.Listener {
    RecallCheckListener(HomeFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    final HomeFragment fragment;
    final String phone;

    @Override
    public void onResponse(Object response) {
        handleRecallResponse((String) response);
    }

    public void handleRecallResponse(String s) {
        FreeTimeRequest freeTimeRequest = FreeTimeRequest.parse(s);
        if (null != freeTimeRequest) {
            String code = freeTimeRequest.code;
            // A null parse, an empty code or a code without the prefix writes nothing and shows
            // nothing.
            if (StringUtils.isNotEmpty(code) && code.startsWith("#SUCCESS#")) {
                // Stored as the phone, a hyphen, then epoch milliseconds, and written before the
                // branch, so all three success variants record it.
                PreferenceStore.putString(PrefKeys.FREE_TIME_INFO, phone + "-" + System.currentTimeMillis());
                if ("#SUCCESS#".equals(code)) {
                    fragment.onCheckRecallUser();
                } else if ("#SUCCESS#$Distribute_Success$".equals(code)) {
                    // A freeCount of 0 or below still records the time but queues no dialog.
                    if (freeTimeRequest.freeCount > 0) {
                        fragment.mMainDialogManager.enqueue(new RecallLeadTask(this, fragment.getActivity(), freeTimeRequest));
                    }
                } else {
                    ToastUtils.show(fragment.getActivity(), StringUtils.toDisplayText(freeTimeRequest.message));
                }
            }
        }
    }
}
