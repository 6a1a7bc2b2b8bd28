/*
 * Handles both the reply and the network error of a withdrawal or exchange submit for
 * WeiXinWithdrawActivity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 提现申请 / 兑换的应答: 提示服务器的说明, 成功后刷新收益 </p>
 */
class AmountSubmitListener implements Response.Listener<String>, Response.ErrorListener {
    final WeiXinWithdrawActivity activity;

    AmountSubmitListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = BaseResponse.parse(response);
        // An unparsable reply shows the busy message and leaves both the amount and the earnings
        // untouched.
        if (result == null) {
            ToastUtils.show(activity, R.string.kc_response_server_busy);
            return;
        }
        // The server's text is shown whether or not the submit succeeded, so a rejection reason
        // reaches the user.
        ToastUtils.show(activity, StringUtils.toDisplayText(result.returnText));
        if (result.isSuccess()) {
            activity.onSubmitted();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error, not only a timeout, gets the timeout message.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
