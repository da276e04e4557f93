/*
 * Builds paths under the app's internal cache folder. Every getter goes through getDir, which
 * creates the folder when it is missing, so returned paths can be written to straight away. File
 * names only build a path and never create the file.
 */
package com.nortalin.leon.xxs.common.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

/**
 * Folders under the app's internal cache: images (camera shots, crops, compressed files) and web.
 */
public class CachePaths {

    public static String getImagesDir() {
        return getDir("images");
    }

    public static String getWebDir() {
        return getDir("web");
    }

    public static String createDefaultFileName() {
        return createFileName("image");
    }

    public static String createFileName(String prefix) {
        // The name has millisecond precision. For example, prefix "crop" gives
        // images/crop_<millis>.jpg, so two calls with the same prefix in the same millisecond
        // return the same path.
        return getImagesDir() + "/" + prefix + "_" + System.currentTimeMillis() + ".jpg";
    }

    private static String getDir(String name) {
        String dir = PathUtils.getInternalAppCachePath() + "/" + name;
        // Runs on every call. If a file already exists at that path, createOrExistsDir returns
        // false, and that result is ignored here.
        FileUtils.createOrExistsDir(dir);
        return dir;
    }
}
