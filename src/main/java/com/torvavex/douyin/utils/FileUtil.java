package com.torvavex.douyin.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files under external storage; dirName is relative to it, e.g. "bugudouyin/".
 */
public class FileUtil {

    /**
     * Computed once per instance; every path below is plain concatenation.
     */
    private final String root = Environment.getExternalStorageDirectory().getPath() + "/";

    public File createDir(String dirName) {
        // dirName should end with "/": createDir("bugudouyin/") yields root + "bugudouyin/", and
        // mkdirs creates any missing parents.
        File dir = new File(root + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public boolean isExist(String dirName, String fileName) {
        return new File(getFilePath(dirName, fileName)).exists();
    }

    public String getFilePath(String dirName, String fileName) {
        // getFilePath("bugudouyin/", "a.jpg") gives root + "bugudouyin/a.jpg"; no separator is
        // inserted.
        return root + dirName + fileName;
    }
}
