/*
 * Keeps the video player's output Surface in step with the TextureView's SurfaceTexture. It
 * creates a new Surface when a texture becomes available and tells the player when the size
 * changes. When the texture is destroyed it detaches the Surface from the player and releases it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * 播放画面：TextureView 可用时交给播放器
 */
class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    final SVideoPlayFragment fragment;

    /**
     * This Surface wraps the current texture and belongs to this listener, which releases it on
     * replacement or destruction.
     */
    private Surface mSurface;

    TextureSurfaceListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no player yet, no Surface is created, so a player made later gets none from this
        // callback.
        if (fragment.aliyunVodPlayer != null) {
            if (mSurface != null) {
                // An older wrapper is released first so only one Surface is held at a time.
                mSurface.release();
            }
            mSurface = new Surface(surface);
            fragment.aliyunVodPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (fragment.aliyunVodPlayer != null) {
            fragment.aliyunVodPlayer.surfaceChanged();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (fragment.aliyunVodPlayer != null) {
            // The player drops the surface before it is released, so it never draws to a released
            // Surface.
            fragment.aliyunVodPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
