/*
 * Clears the follow-success icon on the fragment reached through the listener; per the class
 * comment it runs two seconds after following succeeds.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

/**
 * 关注成功图标显示2秒后隐藏
 */
class AttentionResetRunnable implements Runnable {

    final FollowResponseListener listener;

    AttentionResetRunnable(FollowResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null drawable empties the ImageView without hiding it.
        listener.fragment.ivAttention.setImageDrawable(null);
    }
}
