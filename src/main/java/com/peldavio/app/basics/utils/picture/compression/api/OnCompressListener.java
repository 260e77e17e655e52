package com.peldavio.app.basics.utils.picture.compression.api;

import java.io.File;

/**
 * <pre>
 * desc   : 压缩监听
 * </pre>
 */
public interface OnCompressListener {
    /**
     * 开始压缩
     */
    void onStart();

    /**
     * 压缩成功后调用，返回压缩后的图片文件
     *
     * @param file 压缩后的图片文件
     */
    void onSuccess(File file);

    /**
     * 当压缩过程出现问题时调用
     */
    void onError(Throwable e);
}
