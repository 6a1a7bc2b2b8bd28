/*
 * Handles a tap on a search result row. The song resource at that position is put in a result
 * intent under "key_sound_record". The hosting activity's result is set to OK and the activity
 * finishes, returning the chosen song to its caller.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.SongResourceBean;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SongResultFragment fragment;

    ItemClickListener(SongResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongResourceBean bean = (SongResourceBean) adapter.getData().get(position);
        Intent data = new Intent();
        data.putExtra("key_sound_record", bean);
        fragment.getActivity().setResult(Activity.RESULT_OK, data);
        fragment.getActivity().finish();
    }
}
