/*
 * Handles the server reply to posting a comment by raising the play fragment's comment count and
 * label by one when the reply parses with a success code.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.utils.LogUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

class CommentIncreaseListener implements Response.Listener<String> {
    final SVideoPlayFragment fragment;

    CommentIncreaseListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
    public void handleResponse(String response) {
        LogUtils.log(response);
        CommentRequest pack = CommentRequest.parseResponse(response);
        if (pack != null) {
            if ("#SUCCESS#".equals(pack.responseCode)) {
                // The count is raised locally instead of being read back from the server, and
                // unparsed or failed replies leave it unchanged.
                fragment.mCommentNum++;
                fragment.tvCommentNum.setText(NumberUtils.formatCount(fragment.mCommentNum));
            }
        }
    }
}
