/*
 * Measures a file tree by walking it recursively, then formats the byte total with binary units.
 */
package com.zenlero.publiccom.tool;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小
 */
public class DataCleanManager {

    /**
     * Total size of the files under file, formatted, e.g. "1.25MB".
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file or for a path it cannot list; a file then
            // counts its own length and anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Example: 1310720 bytes divides twice to 1.25 and reads "1.25MB"; anything under 1024
        // stays in whole bytes, e.g. "512B"; GB is the top unit, so 2048 GB reads "2048.00GB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
