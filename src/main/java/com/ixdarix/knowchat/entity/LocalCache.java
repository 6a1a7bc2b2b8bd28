/*
 * Gives the app's download cache folder inside the system cache directory, creating it when
 * absent, and empties it recursively.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import java.io.File;

/**
 * 应用自己的缓存目录（图片、语音等下载文件）
 */
public class LocalCache {

    private static final String CACHE_DIR = "local_cache";

    public static String getCacheDirPath(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 清空缓存目录下的所有文件
     */
    public static void clearCache(Context context) {
        // self is false so the folder itself stays and later getCacheDirPath calls find it.
        delete(new File(getCacheDirPath(context)), false);
    }

    private static void delete(File file, boolean self) {
        // listFiles gives null for plain files, so they skip the loop; children go first because a
        // non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
