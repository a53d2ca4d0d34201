/*
 * Measures and empties the app's internal cache folder and, when external storage reports mounted,
 * the external cache folder too. getTotalCacheSize sums byte lengths recursively with
 * getFolderSize and formats the total with getFormatSize, while clearAllCache walks the same
 * folders with deleteContents.
 */
package com.selnolin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class DataCleanManager {

    /** Total size of the cache folders, e.g. "0.0k", "12.3k", "1.2M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes the contents of the cache folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * The folder itself stays; children are removed depth-first, each subfolder emptied before its
     * own delete, because File.delete fails on a non-empty directory. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0, so an absent external cache adds nothing to the
        // total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1,572,864 bytes gives 1536.0 k, which is not under 1024, so it becomes 1.5 and
        // prints "1.5M"; 0 bytes prints "0.0k". Locale.US keeps the dot as decimal separator.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            return String.format(Locale.US, "%.1fk", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.1fM", megaByte);
        }
        return String.format(Locale.US, "%.1fG", megaByte / 1024);
    }
}
