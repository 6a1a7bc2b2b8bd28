/*
 * Click handler for one cover in a member's video list: keeps the cover's index and asks the
 * activity to start playback from it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

/**
 * 点击小视频封面打开播放页
 */
class PersonVideoCoverClickListener implements View.OnClickListener {

    final PersonVideoListActivity activity;
    final int position;

    PersonVideoCoverClickListener(PersonVideoListActivity activity, int position) {
        this.activity = activity;
        // Fixed when the cover is built; each onShowVideos rebuild creates new listeners, so
        // indexes always match mVideos.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayVideo(position);
    }
}
