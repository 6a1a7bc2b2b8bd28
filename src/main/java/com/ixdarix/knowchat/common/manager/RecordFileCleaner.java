/*
 * Deletes the regular files directly inside a directory, leaving subdirectories and their contents
 * in place.
 */
package com.ixdarix.knowchat.common.manager;

import java.io.File;

/**
 * 清理录音目录中的文件
 */
public class RecordFileCleaner {

    /**
     * 删除目录下的录音文件；path 为空或不是目录时不做处理
     */
    public static void clean(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and the call
        // then ends without doing anything.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
