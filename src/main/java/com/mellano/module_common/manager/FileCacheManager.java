/*
 * Sets up and names cache subfolders under the app's external cache directory. init must run
 * first: it stores the root path in a static field and creates the image, audio, video, map,
 * download and temp folders. The getters only join that root with a folder name, and the generate
 * methods add a timestamped file name inside the image or video folder.
 */
package com.mellano.module_common.manager;

import android.content.Context;

import com.peldavio.app.basics.utils.file.FileUtils;

import java.io.File;

/**
 * 缓存目录
 */
public class FileCacheManager {

    /**
     * Stays empty until init finds an external cache dir; while empty the getters return paths
     * like "/image".
     */
    private static String rootDir = "";
    private static final String image = "image";
    private static final String audio = "audio";
    private static final String video = "video";
    private static final String map = "map";
    private static final String down = "down";
    private static final String temp = "temp";

    /**
     * 初始化
     */
    public static void init(Context context) {
        // A null context leaves rootDir as it was and creates no folders.
        if (context == null) {
            return;
        }
        //获取SD卡的临时文件目录路径
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            rootDir = externalCacheDir.getAbsolutePath();
        }

        //创建目录
        File dir;
        // Folders are created on every call; a second init just repeats the mkdirs calls on
        // existing folders.
        dir = new File(externalCacheDir, image);
        FileUtils.mkdirs(dir.getAbsolutePath());
        dir = new File(externalCacheDir, audio);
        FileUtils.mkdirs(dir.getAbsolutePath());
        dir = new File(externalCacheDir, video);
        FileUtils.mkdirs(dir.getAbsolutePath());
        dir = new File(externalCacheDir, map);
        FileUtils.mkdirs(dir.getAbsolutePath());
        dir = new File(externalCacheDir, down);
        FileUtils.mkdirs(dir.getAbsolutePath());
        dir = new File(externalCacheDir, temp);
        FileUtils.mkdirs(dir.getAbsolutePath());
    }


    public static String getImageDir() {
        return rootDir + File.separator + image;
    }

    public static String getVideoDir() {
        return rootDir + File.separator + video;
    }

    public static String getAudioDir() {
        return rootDir + File.separator + audio;
    }

    public static String getMapDir() {
        return rootDir + File.separator + map;
    }

    public static String getDownDir() {
        return rootDir + File.separator + down;
    }

    public static String getTempDir() {
        return rootDir + File.separator + temp;
    }

    /**
     * 生成 图片
     * image-(%d).jpg
     *
     * @return 完整路径
     */
    public static synchronized String generateImagePath() {
        // Example: at millis 1700000000000 the result is "<root>/image/image-1700000000000.jpg".
        return getImageDir() + File.separator + "image-" + System.currentTimeMillis() + ".jpg";//JPEG
    }

    /**
     * 生成 图片
     * image-(%d)tags.jpg
     *
     * @return 完整路径
     */
    public static synchronized String generateImagePath(String tags) {
        // The tag is put between the timestamp and the extension, so "_a" gives
        // "image-<millis>_a.jpg".
        return getImageDir() + File.separator + "image-" + System.currentTimeMillis() + tags + ".jpg";//JPEG
    }

    /**
     * 生成视频 路径
     * video-(%d).mp4
     *
     * @return 完整路径
     */
    public static synchronized String generateVideoPath() {
        return getVideoDir() + File.separator + "video-" + System.currentTimeMillis() + ".mp4";
    }
}
