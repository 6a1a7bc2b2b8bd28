/*
 * Animates the send button of CommentInputDialogFragment in and out as the input turns blank or
 * non-blank after each edit.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

class SendButtonTextWatcher extends SimpleTextWatcher {

    final CommentInputDialogFragment fragment;

    SendButtonTextWatcher(CommentInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty.
        if(s.toString().trim().length()==0){
            // The dismiss animation starts only while the button is visible, so repeated empty
            // edits do not restart it; SendButtonDismissListener is handed this watcher.
            if (fragment.tvSend.getVisibility() == View.VISIBLE) {
                Animation noticePersonSendBtnDismissAnim = AnimationUtils.loadAnimation(fragment.mContext, R.anim.notice_person_send_btn_dismiss_anim);
                noticePersonSendBtnDismissAnim.setAnimationListener(new SendButtonDismissListener(this));
                fragment.tvSend.startAnimation(noticePersonSendBtnDismissAnim);
            }
        }else {
            // The button is made visible before the show animation, and only when it was hidden,
            // so typing further characters does not replay it.
            if (fragment.tvSend.getVisibility() != View.VISIBLE) {
                fragment.tvSend.setVisibility(View.VISIBLE);
                fragment.tvSend.startAnimation(AnimationUtils.loadAnimation(fragment.mContext, R.anim.notice_person_send_btn_show_anim));
            }
        }
    }
}
