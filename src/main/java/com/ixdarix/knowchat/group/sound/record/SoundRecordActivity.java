/*
 * Hosts the recording fragment under a title bar with close and search buttons, sliding in from
 * below and out downward. A song card returned under REQUEST_CODE_SOUND_RECORD is handed to the
 * fragment. Back presses are left entirely to the fragment, and releaseRecording stops the shared
 * recorder and cleans up its file.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.RecordFileCleaner;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 录音页
 */
public class SoundRecordActivity extends KcTitleActivity {

    /**
     * Request code whose RESULT_OK reply carries a SongResourceBean under EXTRA_KEY_SOUND_RECORD.
     */
    public static final int REQUEST_CODE_SOUND_RECORD = 0x11;
    public static final String EXTRA_KEY_SOUND_RECORD = "key_sound_record";

    SoundRecordFragment recordFragment;

    /**
     * Takes an Activity because overridePendingTransition is called on it right after
     * startActivity to apply the slide-up entrance.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SoundRecordActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_up, R.anim.alpha_no_anim);
    }

    @Override
    protected void initTitle(AppTitleView mTitleView) {
        super.initTitle(mTitleView);
        mTitleView.setLeftIcon(R.drawable.common_icon_close_selector);
        mTitleView.setLeftClick(new BackClickListener(this));
        mTitleView.setRightIcon(R.drawable.common_icon_search_selector);
        mTitleView.setRightClick(new SearchClickListener(this));
    }

    /**
     * Keeps the created fragment so showSongCard and onBackPressed can reach it; both rely on this
     * having run first.
     */
    @Override
    protected Fragment createFragment() {
        recordFragment =  SoundRecordFragment.newInstance();
        return recordFragment;
    }

    private void showSongCard(SongResourceBean card) {
        recordFragment.onSwitchCard(card);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply with data for this request code switches the card; a cancelled
        // or empty reply leaves the current card in place.
        if (requestCode == REQUEST_CODE_SOUND_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            SongResourceBean card = (SongResourceBean) data.getSerializableExtra(EXTRA_KEY_SOUND_RECORD);
            showSongCard(card);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default transition.
        overridePendingTransition(R.anim.alpha_no_anim, R.anim.slide_out_down);
    }

    @Override
    protected void releaseRecording() {
        super.releaseRecording();
        // The path is read before stop and release, then handed to RecordFileCleaner.
        String path = com.recorder.RecordManager.getInstance().getPath();
        com.recorder.RecordManager.getInstance().stop();
        com.recorder.RecordManager.getInstance().release();
        RecordFileCleaner.clean(path);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if the fragment finishes it.
        recordFragment.onBackPress();
    }
}
