/*
 * Handles a failed download of the sample image itself. It hides the overlay if one is present,
 * disables the take-photo control and shows the reload button, so a selfie cannot be started
 * without a sample.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class IntroduceImageLoadErrorListener implements Response.ErrorListener{

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceImageLoadErrorListener(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.mActivity != null && fragment.mActivity.progressView != null) {
            fragment.mActivity.progressView.setVisibility(View.GONE);
        }
        fragment.tvPhotocertification.setEnabled(false);
        fragment.btnPhotocertificationIntriduceReload.setVisibility(View.VISIBLE);
        // The wording differs from IntroduceSampleErrorListener, which reports a failed address
        // request rather than a failed image load.
        ToastUtils.show(fragment.getActivity(), "加载示例图片失败,请重新尝试");
    }

}
