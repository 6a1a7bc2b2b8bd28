/*
 * Opens SearchSongActivity for a result, so the chosen song comes back to the record screen's
 * onActivityResult.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.group.sound.search.SearchSongActivity;

/**
 * 标题栏搜索：打开歌曲搜索，选中的歌曲以 REQUEST_CODE_SOUND_RECORD 回到录音页
 */
class SearchClickListener implements View.OnClickListener {

    final SoundRecordActivity activity;

    SearchClickListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchSongActivity.class);
        // The record screen tells this result apart from others by REQUEST_CODE_SOUND_RECORD.
        activity.startActivityForResult(intent, SoundRecordActivity.REQUEST_CODE_SOUND_RECORD);
    }
}
