package com.welrero.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder, and the folder itself when deleteDir is true. A path
     * that does not exist is left alone.
     */
    public static void deleteFiles(String path, boolean deleteDir) {
        if (path == null) {
            return;
        }
        deleteFiles(new File(path), deleteDir);
    }

    static void deleteFiles(File file, boolean deleteDir) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child, true);
            }
        }
        if (deleteDir || !file.isDirectory()) {
            file.delete();
        }
    }
}
