/*
 * Compresses one image file with Luban into a fixed folder under external storage and reports the
 * outcome as a path string to a LuBanCallBack. Both public overloads end in the five-argument one,
 * which rejects missing input, fills in a default file name and threshold, prepares the output
 * directory through setLuBanPath and setImgCompressionPath, then configures and launches Luban. A
 * produced file yields its absolute path, while a null result or an error yields an empty string.
 * Everything is static and no state is kept between calls.
 */
package com.peldavio.app.basics.utils.picture.compression;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.peldavio.app.basics.utils.picture.compression.api.LuBanCallBack;
import com.peldavio.app.basics.utils.picture.compression.api.OnCompressListener;
import com.peldavio.app.basics.utils.picture.compression.api.OnRenameListener;
import com.peldavio.app.basics.utils.picture.compression.luban.Luban;

import java.io.File;

/**
 * <pre>
 * desc   : 图片压缩
 * </pre>
 */
public class CompressionManager {

    /**
     * 默认的图片压缩阈值
     */
    public static final int DEFAULT_THRESHOLD_VALUE = 200;
    /**
     * 默认的图片名称
     */
    public static final String DEFAULT_IMAGE_NAME = "compressionImage.jpg";

    /**
     * 图片压缩
     *
     * @param callBack     压缩后的回调
     * @param context      上下文
     * @param file         要压缩的图片文件
     * @param fileName     压缩后的名称
     */
    public static boolean compressionImg(final LuBanCallBack callBack, Context context, File file, String fileName) {
        // Passing 0 makes the other overload fall back to DEFAULT_THRESHOLD_VALUE.
        return compressionImg(callBack, context, file, fileName, 0);
    }

    /**
     * 图片压缩
     *
     * @param callBack  压缩后的回调
     * @param context   上下文
     * @param file      要压缩的图片文件
     * @param fileName  压缩后的名称
     * @param threshold 压缩阈值，默认是200
     * @return 是否开始压缩
     */
    public static boolean compressionImg(final LuBanCallBack callBack, Context context, File file, String fileName, int threshold) {
        // Rejected input returns false before Luban is touched, so callBack is never invoked in
        // that case.
        if (callBack == null || context == null || file == null || !file.exists()) {
            return false;
        }

        // Every output gets this one name, since the rename listener ignores the source path it is
        // given.
        final String fileNewName = TextUtils.isEmpty(fileName) ? DEFAULT_IMAGE_NAME : fileName;

        // Zero or negative values use the default: -5 becomes 200, while 350 stays 350.
        threshold = (threshold <= 0 ? DEFAULT_THRESHOLD_VALUE : threshold);

        // setLuBanPath runs while the arguments are evaluated, so the target directory is prepared
        // before launch; the filter passes only non-empty paths.
        Luban.with(context)
                .load(file)
                .ignoreBy(threshold)
                .setFocusAlpha(false)
                .setTargetDir(setLuBanPath()) // 压缩后的文件地址
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(new OnCompressListener() { //设置回调
                    public void onStart() {
                    }

                    // On success the caller receives the absolute path of the output file.
                    public void onSuccess(File file) {
                        if (file != null)
                            callBack.onLunBanResult(file.getAbsolutePath());
                        else
                            callBack.onLunBanResult("");
                    }

                    public void onError(Throwable e) {
                        // Errors are reported as an empty string, the same as a null result.
                        callBack.onLunBanResult("");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        return fileNewName;
                    }
                })
                .launch();
        // True only means launch was called; the actual result reaches the caller through
        // callBack.
        return true;
    }

    /**
     * 设置压缩后的图片保存路径
     *
     * @return 保存路径
     */
    private static String setLuBanPath() {
        String path = setImgCompressionPath();

        File file = new File(path);
        // A regular file at the target path is deleted first, because mkdirs cannot create a
        // directory where a file already exists.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        file.mkdirs();

        return path;
    }

    /**
     * 设置图片保存路径
     *
     * @return 保存路径
     */
    public static String setImgCompressionPath() {
        // If external storage is not mounted the prefix stays empty, giving the relative path
        // DCIM/peldavio/compression/.
        String storagePath = "";
        String SDCARD = Environment.getExternalStorageState();
        if (SDCARD.equals(Environment.MEDIA_MOUNTED)) {
            String DIR = Environment.getExternalStorageDirectory().toString();//获取根目录
            storagePath = DIR + File.separator;
        }

        // The path always ends with a separator, e.g. "<root>/DCIM/peldavio/compression/".
        String path = storagePath + Environment.DIRECTORY_DCIM + File.separator + "peldavio" + File.separator + "compression" + File.separator;
        return path;
    }
}
