/*
 * Parses the prepay-id reply as JSON. When ReturnFlag is "#SUCCESS#" and PrePayId is non-empty, it
 * passes the id to the activity's requestPaySign and leaves the loading view showing. Every other
 * outcome hides the loading view and shows a toast, with a different message when parsing throws.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.json.JSONObject;

/**
 * <p>  获取 PrepayId 请求回调监听器 </p>
 */

class PrepayIdListener implements Response.Listener {
    final RechargePayWayActivity activity;

    PrepayIdListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handlePrepayIdResponse((String) obj);
    }

    public void handlePrepayIdResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String returnFlag = jsonObject.getString("ReturnFlag");
            // getString throws JSONException when a key is missing, so a reply without PrePayId
            // goes to the catch block even when its flag reports failure.
            String preId = jsonObject.getString("PrePayId");
            if ("#SUCCESS#".equals(returnFlag)) {
                if (!StringUtils.isEmpty(preId)) {
                    // 支付
                    activity.requestPaySign(preId);
                    // Returning here skips the hide-and-toast failure steps below.
                    return;
                }
            }

            activity.loadingView.setVisibility(View.GONE);
            ToastUtils.show(activity, "获取预支付ID失败");
        } catch (Exception e) {
            e.printStackTrace();

            activity.loadingView.setVisibility(View.GONE);
            ToastUtils.show(activity, "获取预支付ID异常");
        }
    }
}
