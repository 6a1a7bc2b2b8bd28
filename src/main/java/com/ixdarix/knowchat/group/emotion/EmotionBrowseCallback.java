/*
 * Network callback for the private-story list that passes the stories to
 * SelectEmotionActivity.onShowStories.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

/**
 * 自己的私密故事列表
 */
class EmotionBrowseCallback extends NetworkCallback<PrivateStoryBrowseToPack> {

    final SelectEmotionActivity activity;

    EmotionBrowseCallback(SelectEmotionActivity activity, String requestCode) {
        super(PrivateStoryBrowseToPack.class, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivateStoryBrowseToPack pack) {
        // Base success handling runs before the list is shown.
        super.onSuccess(pack);
        activity.onShowStories(pack.getPrivateStorys());
    }
}
