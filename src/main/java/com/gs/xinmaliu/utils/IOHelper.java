package com.gs.xinmaliu.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class IOHelper {

    /**
     * 创建目录和其中的文件（已存在时直接返回），例如 ("/sdcard/temp/", "app.apk") → /sdcard/temp/app.apk.
     * The file itself is created too.
     *
     * @throws IOException when the directory or the file cannot be created
     */
    public static File makeFilePath(String filePath, String fileName) throws IOException {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + filePath);
        }
        File file = new File(dir, fileName);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create file " + file.getPath());
        }
        return file;
    }
}
