/*
 * Handles the server reply to the identity verification request by parsing it into a
 * ResponseResult. Only an exact success code closes the verify screen with RESULT_OK; every other
 * outcome shows a toast. Whatever the outcome, the progress view is hidden and the submit button
 * re-enabled at the end.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.response.ResponseResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class IdentityVerifyResponseListener implements Response.Listener<String>{

    final IdentityAuthenVerifyActivity activity;

    IdentityVerifyResponseListener(IdentityAuthenVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
        ResponseResult result = ResponseResult.parse(response);
        // A null parse result is treated as an unreadable reply and shown as the server-busy
        // message.
        if (null != result) {
            String resultCode = result.code;
            String resultMessage = StringUtils.toDisplayText( result.message );
            if (resultCode.startsWith("#SUCCESS#")) {
                // A code that merely starts with "#SUCCESS#", such as "#SUCCESS#X", leaves the
                // screen open and only shows the server's message.
                if( "#SUCCESS#".equals(resultCode) ){
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtils.show(activity.mContext, resultMessage);
                }
            } else {
                // Only the login code gets its own handling in the activity; the
                // invalid-parameter, database and all other codes just show the message.
                if (result.loginCode.equals(resultCode) ) {
                    activity.handleLoginError(resultMessage);
                } else {
                    if (result.invalidParamCode.equals(resultCode)) {
                        ToastUtils.show(activity.mContext, resultMessage);
                    } else if (result.dbExceptionCode.equals(resultCode)) {
                        ToastUtils.show(activity.mContext, resultMessage);
                    } else {
                        ToastUtils.show(activity.mContext, resultMessage);
                    }
                }
            }
        } else {
            ToastUtils.show(activity.mContext, R.string.kc_response_server_busy);
        }
        // Runs whichever branch ran, including right after finish().
        activity.progressView.setVisibility(View.GONE);
        activity.btnSubmit.setClickable(true);
    }
}
