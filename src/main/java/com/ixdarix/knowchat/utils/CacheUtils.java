/*
 * Resolves the video cache folder, and measures or empties directory trees by recursing through
 * listFiles.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录：视频缓存目录、目录大小、清空
 */
public class CacheUtils {

    /**
     * 视频缓存目录（外部缓存目录不可用时用内部缓存目录）下的 video 目录
     */
    public static String getVideoCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 文件或目录（含子目录）的总字节数，null 或不存在为 0
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and then this directory counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    public static void clear(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first because File.delete fails on a non-empty
                // directory; the next line then removes the emptied folder or the file.
                clear(child);
            }
            child.delete();
        }
    }
}
