/*
 * Fills in the earnings line of WeiXinWithdrawActivity from the MyBalanceQuery reply, or shows an
 * error toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 可提现收益 (MyBalanceQuery) 应答 </p>
 */
class WithdrawEarningsListener implements Response.Listener<String>, Response.ErrorListener {
    final WeiXinWithdrawActivity activity;

    WithdrawEarningsListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MyBalanceQueryToPack pack = MyBalanceQueryToPack.parse(response);
        // A null total is treated like an unparsable reply; on both error paths the earnings text
        // keeps its previous value.
        if (pack == null || pack.getAccountBalanceTotal() == null) {
            ToastUtils.show(activity, R.string.kc_response_server_busy);
        } else {
            activity.showEarnings(R.string.kc_withdraw_earnings, pack.getAccountBalanceTotal());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error shows the timeout message.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
