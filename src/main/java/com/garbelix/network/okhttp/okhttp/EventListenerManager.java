/*
 * Logs the milestones of an OkHttp call through OkHttpUtils.logOkhttp, passing the debug flag so
 * the logger decides whether to print. callStart records a nanosecond timestamp that callEnd
 * subtracts to log the elapsed milliseconds. Connection and call failures are logged with their
 * exception.
 */
package com.garbelix.network.okhttp.okhttp;

import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * 请求过程的事件日志（调试模式下输出）
 */
public class EventListenerManager extends EventListener {

    private final boolean mIsDebug;
    /**
     * Holds only the latest callStart time on this instance; callEnd measures from it.
     */
    private long callStartNanos;

    public EventListenerManager(boolean isDebug) {
        this.mIsDebug = isDebug;
    }

    private void log(String event) {
        OkHttpUtils.logOkhttp("EventListenerManager", mIsDebug, event);
    }

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
        log("callStart " + call.request().url());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        log("connectStart " + inetSocketAddress);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        log("connectFailed " + inetSocketAddress + " " + ioe);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        log("responseHeadersEnd code:" + response.code());
    }

    @Override
    public void callEnd(Call call) {
        // Integer division truncates, so 1,500,900,000 ns is logged as 1500ms.
        log("callEnd " + (System.nanoTime() - callStartNanos) / 1000000 + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        log("callFailed " + ioe);
    }
}
