/*
 * Volley listener for the free-time request. Nothing happens when parsing fails or when the code
 * is empty or lacks the #SUCCESS# prefix.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.FreeTimeRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 免费时长分配结果：成功时记下“会员ID-时间戳”；本次分配成功且有次数时排队引导框，
 * 今天已分配过（#SUCCESS#）则继续做回流检测，其它情况提示
 */
class FreeTimeCallback implements Response.Listener<String> {
    FreeTimeCallback(ProvideFragment fragment, String memberID) {
        this.fragment = fragment;
        this.memberID = memberID;
    }

    final ProvideFragment fragment;
    final String memberID;

    @Override
    public void onResponse(String response) {
        FreeTimeRequest freeTimeRequest = FreeTimeRequest.parse(response);
        if (null != freeTimeRequest) {
            String code = freeTimeRequest.code;
            if (StringUtils.isNotEmpty(code) && code.startsWith("#SUCCESS#")) {
                // Written for every success-prefixed code before branching; for example, member
                // 123 at time t in milliseconds stores 123-t.
                PreferenceStore.putString(PrefKeys.FREE_TIME_RECORD, memberID + "-" + System.currentTimeMillis());
                // Codes are compared exactly, so only the bare #SUCCESS# triggers the recall
                // check.
                if ("#SUCCESS#".equals(code)) {
                    fragment.onCheckRecallUser();
                } else if ("#SUCCESS#$Distribute_Success$".equals(code)) {
                    // A zero freeCount keeps the stored record but queues no dialog.
                    if (freeTimeRequest.freeCount > 0) {
                        fragment.mMainDialogManager.enqueue(new ProvideFreeLeadTask(fragment.getActivity(), freeTimeRequest.leadTitle, freeTimeRequest.leadContent));
                    }
                } else {
                    // Reached only for other success-prefixed codes; failure codes never get this
                    // far.
                    ToastUtils.show(fragment.getActivity(), StringUtils.toDisplayText(freeTimeRequest.message));
                }
            }
        }
    }
}
