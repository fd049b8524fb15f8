/*
 * File helpers: a download directory created on demand, the last path segment and extension of a
 * URL, and a stream copy between two paths. getFileExtension builds on getFileName, and
 * getExternalDir builds on ensureDirectory.
 */
package com.lib.utils.io;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils2 {

    /**
     * 下载目录（不存在时创建）：应用外部存储下的download目录，不可用时为内部files/download
     */
    public static String getExternalDir(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        return ensureDirectory(new File(root, "download").getAbsolutePath());
    }

    public static String ensureDirectory(String dir) {
        new File(dir).mkdirs();
        return dir;
    }

    /**
     * url路径的最后一段，含扩展名
     */
    public static String getFileName(String url) {
        String path = Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 不含"."，没有扩展名时返回""
     */
    public static String getFileExtension(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        // lastIndexOf takes the final dot: "a.tar.gz" gives "gz", and "readme" gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean copyFile(String src, String dst) {
        // Both streams are closed by try-with-resources; an existing dst is overwritten, and a
        // missing src or any read or write error returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
