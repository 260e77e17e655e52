/*
 * Selects which thread delivers a request's result callbacks.
 */
package com.garbelix.network;

/**
 * 请求结果回调所在的线程：默认主线程，THREAD_NEW 为新线程
 */
public enum ThreadType {
    THREAD_MAIN,
    THREAD_NEW
}
