package com.garbelix.network.api;

/**
 * 网络回调的公共部分
 */
public interface IBaseNetworkCallback<T> {
    /**
     * 上传/下载进度
     *
     * @param progress 百分比 0-100
     * @param total    总字节数
     */
    default void onProgress(long progress, long total) {
    }
}
