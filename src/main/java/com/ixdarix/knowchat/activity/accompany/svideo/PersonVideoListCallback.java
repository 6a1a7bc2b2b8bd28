/*
 * Turns the member's home info response into the video list: on success the activity gets
 * getMemberVideos, on failure the error message goes into its content line.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;

/**
 * 小视频列表的数据：个人主页信息中的 MemberVideos
 */
class PersonVideoListCallback extends BaseNetworkCallback<PersonHomeInfoQueryToPack> {

    final PersonVideoListActivity activity;

    PersonVideoListCallback(PersonVideoListActivity activity, String requestCode) {
        super(null, PersonHomeInfoQueryToPack.class, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonHomeInfoQueryToPack pack) {
        // The base handling runs first, then the activity is updated.
        super.onSuccess(pack);
        // onShowVideos calls addAll on this list, so a null list would throw there.
        activity.onShowVideos(pack.getMemberVideos());
    }

    @Override
    public void onFailure(NetworkError error) {
        // After the base failure handling, the message replaces any content text.
        super.onFailure(error);
        activity.mTvContent.setText(error.getMessage());
    }
}
