/*
 * Response and error handler that InviteWithdrawActivity passes to send for the earnings query; it
 * shows MyMoney under the invite earnings label.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 邀请收益（InvitationPageInfoQuery 的 MyMoney）应答
 */
class InviteEarningsListener implements Response.Listener<String>, Response.ErrorListener {

    final InviteWithdrawActivity activity;

    InviteEarningsListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        InvitationPageInfoQueryToPack pack = InvitationPageInfoQueryToPack.parse(response);
        // Only MyMoney is checked and ReturnFlag is never read, so any parsed answer that carries
        // MyMoney counts as a result.
        if (pack == null || pack.getMyMoney() == null) {
            ToastUtils.show(activity, R.string.kc_response_server_busy);
        } else {
            activity.showEarnings(R.string.kc_invite_earnings, pack.getMyMoney());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network error shows the timeout toast.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
