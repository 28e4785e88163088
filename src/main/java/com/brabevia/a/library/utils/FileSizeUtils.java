package com.brabevia.a.library.utils;

import java.io.File;

public class FileSizeUtils {
    /**
     * The size of a file, or of a folder with all it holds, in the unit sizeType names: 1 bytes,
     * 2 KB, 3 MB, 4 GB.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return bytes(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long bytes(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += bytes(child);
        }
        return size;
    }
}
