/*
 * Connects MediaPlayerManager events to the browse fragment. It disables the disk control while
 * the player is busy and maps state codes to the fragment's start and pause handlers. Once the
 * player is prepared, it starts playback only if the item is visible and the fragment is resumed.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.media.MediaPlayer;

import com.ixdarix.knowchat.common.manager.MediaPlayerManager;

class SoundPlayerListener implements MediaPlayerManager.MediaPlayerStateListener {

    final SoundBrowseFragment fragment;

    SoundPlayerListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerBusy() {
        fragment.mIvDiskControl.setEnabled(false);
    }

    @Override
    public void onPlayerIdle() {
        fragment.mIvDiskControl.setEnabled(true);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

        switch (playerState) {
            case 2: {
                fragment.onSoundStart();
                break;
            }
            case 3: {
                fragment.onSoundPause();
                break;
            }
            case 4: {
                // For code 4 it shows a retry toast, and pauses the fragment's visuals only if
                // isPlaying is still set.
                fragment.toast("播放失败,请重试");
                if (fragment.isPlaying) {
                    fragment.onSoundPause();
                }
                break;
            }
            default:break;
        }
    }

    @Override
    public boolean onPrepared(MediaPlayer mediaPlayer) {
        if (fragment.getItemVisible() && fragment.isResumed()) {
            mediaPlayer.start();
            return true;
        } else {
            // Returns false without starting playback when the page is hidden or the fragment is
            // not resumed.
            return false;
        }
    }
}
