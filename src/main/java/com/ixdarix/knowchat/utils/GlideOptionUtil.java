/*
 * Builds Glide options that center-crop an image and then round its corners.
 */
package com.ixdarix.knowchat.utils;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 常用选项
 */
public class GlideOptionUtil {

    /**
     * 居中裁剪并切圆角，radiusDp 为圆角半径（dp）
     */
    public static RequestOptions roundedOptions(int radiusDp) {
        // Converts dp to px with the system display density, rounding half up.
        int radius = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs first so the corners are rounded on the cropped result; Math.max keeps
        // the radius at least 1 px even for 0 dp.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }
}
