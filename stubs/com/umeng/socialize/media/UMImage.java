// Stand-in for Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share (URL, resource or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String mUrl;
    private final int mResId;
    private final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
        mBitmap = null;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mUrl = null;
        mResId = 0;
        mBitmap = bitmap;
    }

    public String toUrl() {
        return mUrl;
    }
}
