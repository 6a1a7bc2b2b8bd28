/*
 * Receives the downloaded sample image for the introduce fragment. It shows the image, enables the
 * take-photo control and hides the reload button, which reverses the retry state the failure
 * listeners set.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

class IntroduceBitmapResponseListener implements Response.Listener<Bitmap>{

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceBitmapResponseListener(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Bitmap response) {
        handleBitmap(response);
    }

    public void handleBitmap(Bitmap bitmap) {
        // Both links are checked, so a missing host activity or overlay skips only the hide step.
        if (fragment.mActivity != null && fragment.mActivity.progressView != null) {
            fragment.mActivity.progressView.setVisibility(View.GONE);
        }
        fragment.ivPhotocertificationIntriduceSimplePic.setImageBitmap(bitmap);
        fragment.tvPhotocertification.setEnabled(true);
        fragment.btnPhotocertificationIntriduceReload.setVisibility(View.GONE);

    }

}
