/*
 * Static helpers that read the application context held by BaseApplication and return absolute
 * paths of the internal and external app directories, plus one method that prepares an empty file
 * at a given path.
 */
package com.jallerio.yongche.http.file;

import com.jallerio.yongche.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * File 工具类
 */

public class FilePathUtil {

    /**
     * Resolves the same external cache directory as getExternalCachePath.
     */
    public static String getSDCardFilePath() {
        return BaseApplication.context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 应用文件路径模块
     */
    public static String getAppFilePath() {
        return BaseApplication.context.getFilesDir().getAbsolutePath();
    }

    /**
     * 外部存储中的应用文件夹路径
     *
     * @param dirName 文件夹名字
     */
    public static String getExternalFilePath(String dirName) {
        return BaseApplication.context.getExternalFilesDir(dirName).getAbsolutePath();
    }

    /**
     * app 缓存文件夹
     */
    public static String getAppCachePath() {
        return BaseApplication.context.getCacheDir().getAbsolutePath();
    }

    /**
     * 应用SD Cache
     */
    public static String getExternalCachePath() {
        return BaseApplication.context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 父目录不存在时创建目录，删除已有文件后重新创建空文件
     *
     * @param path 文件路径
     * @return 文件绝对路径
     */
    public static String isExistDir(String path) throws IOException {
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            // mkdirs is called on the full path, so it creates the missing parents and also a
            // directory at the target path itself, which the delete below then removes.
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        // Creates the empty file; an IOException thrown here goes up to the caller.
        file.createNewFile();
        return file.getAbsolutePath();
    }
}
