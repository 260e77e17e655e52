/*
 * Static file helpers for external storage paths: building and creating Download and DCIM folders,
 * creating files and folders, recursive deletion, listing a folder's files and copying a content
 * Uri into a file. Methods that take a path string reject a null or blank path up front and return
 * false, null or an empty list. I/O errors while creating or copying are printed and turned into
 * false.
 */
package com.peldavio.app.basics.utils.file;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * SD卡是否挂载
     */
    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 存储根目录（外部存储根目录）
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 下载文件夹 Download/folderName/ ，以分隔符结尾
     */
    public static String setDownPath(String folderName) {
        // Example: folderName "apk" gives <root>/Download/apk/. The trailing separator allows a
        // file name to be appended directly, and the path is returned even if mkdirs fails.
        String path = getRootPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator
                + folderName + File.separator;
        mkdirs(path);
        return path;
    }

    /**
     * 下载图片的文件夹 DCIM/Download/ ，以分隔符结尾
     */
    public static String setDownLoadImgPath() {
        String path = getRootPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator
                + "Download" + File.separator;
        mkdirs(path);
        return path;
    }

    public static boolean isFileExists(String filePath) {
        // A null path or a whitespace-only path returns false without touching the file system.
        if (filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        return new File(filePath).exists();
    }

    /**
     * 创建文件夹（含上级）
     */
    public static boolean mkdirs(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        // True when the folder already exists or was just created; a plain file at that path fails
        // both checks, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 创建保存用的文件夹，已存在的普通文件会被删除
     */
    public static File createSaveFile(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return null;
        }
        File dir = new File(dirPath);
        // A plain file sitting at the folder path is deleted so the folder can be made. The File
        // is returned whether or not mkdirs succeeded.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 创建新文件：已存在则先删除，上级目录不存在则创建
     */
    public static boolean createNewFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        // Any existing file is replaced by an empty one; if it cannot be deleted, the method stops
        // and returns false.
        if (file.exists() && !file.delete()) {
            return false;
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按路径取得文件，不存在则创建；失败返回null
     */
    public static File createFileByPath(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return null;
        }
        File file = new File(filePath);
        return createOrExistsFile(file) ? file : null;
    }

    /**
     * 文件存在，或不存在时创建成功，返回true
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at the path counts as failure.
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean createOrExistsDir(File dir) {
        // A null parent, as for a bare relative file name, counts as success.
        return dir == null || (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        return deleteFile(new File(filePath));
    }

    /**
     * 删除文件或文件夹（含内容）；不存在时返回true
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted depth-first and their results are ignored. A child that
                    // remains makes the folder's own delete fail, so the failure still shows in
                    // the result.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 文件夹中的文件（不含子文件夹）
     */
    public static List<File> getFolderInFile(String dirPath) {
        List<File> list = new ArrayList<>();
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return list;
        }
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null for a missing path or a path that is not a folder, and the result
        // is then an empty list.
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * 把uri的内容复制到目标文件
     */
    public static boolean copyUri(Context context, Uri uri, File target) {
        if (context == null || uri == null || target == null) {
            return false;
        }
        if (!createOrExistsDir(target.getParentFile())) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return false;
            }
            // FileOutputStream truncates an existing target, so its old content is overwritten.
            os = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early return when the resolver gives no stream.
            closeIO(is, os);
        }
    }

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                // Each close is tried separately, so one failure does not leave the others open.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
