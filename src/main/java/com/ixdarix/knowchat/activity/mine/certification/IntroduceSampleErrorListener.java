/*
 * Handles a network error on the request for the sample image address. It puts the introduce
 * fragment into the same retry state as a failed image load: overlay hidden, take-photo control
 * disabled and reload button shown.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class IntroduceSampleErrorListener implements Response.ErrorListener{

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceSampleErrorListener(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.mActivity != null && fragment.mActivity.progressView != null) {
            fragment.mActivity.progressView.setVisibility(View.GONE);
        }
        fragment.tvPhotocertification.setEnabled(false);
        fragment.btnPhotocertificationIntriduceReload.setVisibility(View.VISIBLE);
        ToastUtils.show(fragment.getActivity(),"请求示例图片失败,请重新尝试");
    }

}
