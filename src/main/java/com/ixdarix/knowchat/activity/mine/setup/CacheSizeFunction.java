/*
 * Adds the size of the app's external cache directory to the size of the LocalCache directory and
 * formats the sum as a megabyte label, acting as an RxJava Function whose Integer input is
 * ignored.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.entity.LocalCache;
import com.ixdarix.knowchat.utils.CacheUtils;

import java.io.File;
import java.text.DecimalFormat;

import io.reactivex.functions.Function;

class CacheSizeFunction implements Function<Integer, String> {
    final SetupActivity activity;

    CacheSizeFunction(SetupActivity activity) {
        this.activity = activity;
    }

    @Override public String apply(Integer head) throws Exception {
        double bytesSize = CacheUtils.getSize(activity.getExternalCacheDir()) + CacheUtils.getSize(new File(LocalCache.getCacheDirPath(activity)));
        // Two fixed decimals: 5,767,168 bytes divides to 5.5, which formats as "5.50", and then
        // "MB" and two trailing spaces are appended.
        DecimalFormat df = new DecimalFormat("0.00");
        // CacheUtils.getSize gives bytes, so the sum is turned into MB for the "MB" label.
        return df.format(bytesSize / 1024 / 1024) + "M" + "B" + "  ";
    }
}
