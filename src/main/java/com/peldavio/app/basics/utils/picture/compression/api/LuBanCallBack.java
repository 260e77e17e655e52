package com.peldavio.app.basics.utils.picture.compression.api;

/**
 * 述：鲁班压缩图片返回结果
 */
public interface LuBanCallBack {

    /**
     * Receives a compressed file path, an empty string, or an error message.
     */
    void onLunBanResult(String path);
}
