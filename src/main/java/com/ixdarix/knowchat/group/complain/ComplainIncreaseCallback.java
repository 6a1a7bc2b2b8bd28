/*
 * Network callback for the report request; on success it hands over to the fragment's
 * onSubmitSuccess.
 */
package com.ixdarix.knowchat.group.complain;

import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.ComplainIncreaseToPack;

/**
 * 举报提交结果：成功后关闭页面（失败由基类提示）
 */
class ComplainIncreaseCallback extends NetworkCallback<ComplainIncreaseToPack> {

    final ComplainFragment fragment;

    ComplainIncreaseCallback(ComplainFragment fragment, Class clazz, String requestCode) {
        super(clazz, requestCode);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ComplainIncreaseToPack pack) {
        // A null activity means the fragment is detached, so the toast and finish are skipped.
        if (fragment.getActivity() != null) {
            fragment.onSubmitSuccess();
        }
    }
}
