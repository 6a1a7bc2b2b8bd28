/*
 * Handles replies to both the browse and the grab requests of AcquireFragment; a null info marks a
 * browse. A reply that parses and succeeds redraws the list and, for a grab, then starts the call.
 * A failed grab shows the server message and reloads the list.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireInfo;
import com.ixdarix.knowchat.entity.AcquireRequest;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 抢聊页的列表应答与抢聊应答：列出别人的求聊；抢下求聊（info 不为空）后拨号，求聊已结束时提示并刷新列表
 */
class AcquireResponseListener implements Response.Listener<String> {

    final AcquireFragment fragment;
    final AcquireInfo info;
    /**
     * Route switch carried from the verify step through to startCall; it is null for a browse.
     */
    final String routeSwitch;

    AcquireResponseListener(AcquireFragment fragment, AcquireInfo info, String routeSwitch) {
        this.fragment = fragment;
        this.info = info;
        this.routeSwitch = routeSwitch;
    }

    @Override
    public void onResponse(String response) {
        // Replies that arrive after the fragment is detached are dropped, because its context and
        // string lookups are no longer usable.
        if (!fragment.isAdded()) {
            return;
        }
        AcquireRequest result = AcquireRequest.parse(response);
        // A reply that cannot be parsed is shown as server busy, and the list is not reloaded.
        if (result == null) {
            ToastUtils.show(fragment.getContext(), R.string.kc_response_server_busy);
            return;
        }
        if (!BaseResponse.isSuccess(result.code)) {
            ToastUtils.show(fragment.getContext(), StringUtils.toDisplayText(result.message));
            if (info != null) {
                fragment.loadAcquires();
            }
            return;
        }
        // The grab reply's list is shown as well, before the call starts.
        fragment.showAcquires(result.acquires);
        if (info != null) {
            fragment.startCall(info, routeSwitch);
        }
    }
}
