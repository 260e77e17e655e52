package com.peldavio.app.basics.utils.picture.compression.api;

/**
 * 述：鲁班压缩图片返回结果
 */
public interface LuBanCallBack {

    /**
     * Receives the compressed file path, or an empty string when compression failed.
     */
    void onLunBanResult(String path);
}
