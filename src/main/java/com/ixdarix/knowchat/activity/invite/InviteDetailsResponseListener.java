/*
 * Parses the details answer and routes it. An unparseable answer shows a busy toast; a ReturnFlag
 * starting with #SUCCESS# fills the screen through showDetails; anything else shows the server's
 * ReturnText.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class InviteDetailsResponseListener implements Response.Listener<String> {

    final InviteDetailsActivity activity;

    InviteDetailsResponseListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        InvitationPageInfoQueryToPack pack = InvitationPageInfoQueryToPack.parse(response);
        if (pack == null) {
            ToastUtils.show(activity, R.string.kc_response_server_busy);
        } else if (pack.getReturnFlag() != null && pack.getReturnFlag().startsWith("#SUCCESS#")) {
            // Reached only when ReturnFlag is non-null and starts with #SUCCESS#; a null flag
            // falls through to the ReturnText branch.
            activity.showDetails(pack.getMyMoney(), pack.getInvitationBalanceAmount(), pack.getInvitationList());
        } else {
            ToastUtils.show(activity, pack.getReturnText());
        }
    }
}
