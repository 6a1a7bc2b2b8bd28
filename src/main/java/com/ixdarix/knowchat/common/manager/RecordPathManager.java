/*
 * Resolves the sound_record folder under the app cache directory, creating it when it is missing,
 * and returns its absolute path as a string.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import java.io.File;

/**
 * 录音文件目录
 */
public class RecordPathManager {

    private static final String RECORD_DIR = "sound_record";

    /**
     * 应用缓存下的录音目录（不存在时创建）
     */
    public static String getRecordPath(Context context) {
        File dir = new File(context.getCacheDir(), RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
