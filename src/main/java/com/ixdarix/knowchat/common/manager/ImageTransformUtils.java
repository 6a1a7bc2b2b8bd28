/*
 * Builds Glide request options that scale avatars to a square of the given pixel size and crop
 * them to a circle or a rounded square.
 */
package com.ixdarix.knowchat.common.manager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 头像图片的加载选项
 */
public class ImageTransformUtils {

    /** 圆形头像，size 为显示尺寸（px） */
    public static RequestOptions getCircleTransform(int size) {
        return new RequestOptions().override(size).circleCrop();
    }

    /** 圆角头像，圆角为尺寸的一半 */
    public static RequestOptions getRoundTransform(int size) {
        // The radius is half the size, so 96 px gives 48. Math.max keeps a 1 px minimum, so a size
        // of 0 or 1 still passes a positive radius.
        return new RequestOptions().override(size).transforms(new CenterCrop(), new RoundedCorners(Math.max(1, size / 2)));
    }
}
