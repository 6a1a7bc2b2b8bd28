/*
 * Handles the reply carrying the sample image address for the introduce fragment. On an exact
 * "#SUCCESS#" flag it stores the address on the fragment and in preferences, then starts loading
 * the image. Otherwise it puts the fragment into the retry state.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.utils.ToastUtils;

class IntroduceSampleResponseListener implements Response.Listener<String>{

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceSampleResponseListener(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        CertificationInfo certificationInfo = CertificationInfo.parse(response);
        // A reply that cannot be parsed and any flag other than the exact "#SUCCESS#" both fall
        // into the failure branch below.
        if (certificationInfo != null && "#SUCCESS#".equals(certificationInfo.callFlag)) { //成功
            // The address is kept on the fragment so IntroduceTakePicCallback can pass it to the
            // upload page. It is also saved in preferences under "sampleImageURL" so that page can
            // fall back to it when the extra is empty.
            fragment.sampleImageURL = certificationInfo.sampleImageUrl;
            PreferenceStore.putString("sampleImageURL", certificationInfo.sampleImageUrl);
            fragment.loadSampleImage(certificationInfo.sampleImageUrl);
        } else {
            if (fragment.mActivity != null && fragment.mActivity.progressView != null) {
                fragment.mActivity.progressView.setVisibility(View.GONE);
            }
            fragment.tvPhotocertification.setEnabled(false);
            fragment.btnPhotocertificationIntriduceReload.setVisibility(View.VISIBLE);
            ToastUtils.show(fragment.getActivity(),"请求示例图片失败,请重新尝试");
        }
    }
}
