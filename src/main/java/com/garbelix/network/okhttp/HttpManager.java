/*
 * Process-wide entry point that forwards initialization, global header and param setup, tag
 * cancellation and GET, POST, PUT, DELETE and upload calls to one OkHttpClientHelper. It keeps its
 * own references to the entity and global maps only to answer the getters. initOkHttp must run
 * first: until it succeeds, request methods report an init failure through the helper. Global
 * setters called before that are kept here but are not applied to requests.
 */
package com.garbelix.network.okhttp;

import android.app.Activity;
import android.content.Context;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;

import java.util.Map;

/**
 * Describe : 网络框架外部入口，全局入口
 */

@SuppressWarnings("unused")
public class HttpManager {

    private final OkHttpClientHelper mOkHttpClientHelper;
    private OkHttpEntity entity;
    private Map<String, String> globalHeaders;
    private Map<String, String> globalParams;

    /**
     * The nested holder class is loaded, and the single instance created, on the first getInstance
     * call; JVM class initialization makes that creation thread-safe.
     */
    private static class ViewHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    // 获取HttpManager单例对象
    public static HttpManager getInstance() {
        return ViewHolder.INSTANCE;
    }

    /**
     * The helper is created once with the singleton and never replaced; calling initOkHttp again
     * rebuilds its client in place.
     */
    private HttpManager() {
        mOkHttpClientHelper = new OkHttpClientHelper();
    }

    // 初始化OkHttp
    public void initOkHttp(Context context, OkHttpEntity okHttpEntity, IInterceptorCallback interceptorCallback) {
        // The entity is stored even if the helper rejects a null argument, so getOkHttpEntity can
        // return an entity that was never applied.
        this.entity = okHttpEntity;
        mOkHttpClientHelper.initOkHttp(context, okHttpEntity, interceptorCallback);
    }

    // 获取OkHttpEntity
    public OkHttpEntity getOkHttpEntity() {
        return entity;
    }

    //设置全局共用的headers
    public void setGlobalHeaders(Map<String, String> globalHeaders) {
        // After a successful init the helper writes the map into the same entity object passed to
        // initOkHttp, so requests read it from there.
        this.globalHeaders = globalHeaders;
        mOkHttpClientHelper.setGlobalHeaders(globalHeaders);
    }

    // 获取全局共用的headers
    public Map<String, String> getGlobalHeaders() {
        return globalHeaders;
    }

    //设置全局共用的params
    public void setGlobalParams(Map<String, String> globalParams) {
        this.globalParams = globalParams;
        mOkHttpClientHelper.setGlobalParams(globalParams);
    }

    // 获取全局共用的params
    public Map<String, String> getGlobalParams() {
        return globalParams;
    }

    //取消某个tag的网络请求
    public void cancelTag(Object tag) {
        // Only calls still queued or running in the client's dispatcher can be cancelled.
        mOkHttpClientHelper.cancelTag(tag);
    }

    //统一管理 get 请求
    public <T> void get(OkHttpClientConfig config, NetworkCallback<T> networkCallback) {
        // Request methods return at once; results arrive later through the callback, or
        // immediately as onFailed when the helper's checks fail.
        mOkHttpClientHelper.get(config, networkCallback);
    }

    //统一管理 post 请求
    public <T> void post(OkHttpClientConfig config, NetworkCallback<T> networkCallback) {
        mOkHttpClientHelper.post(config, networkCallback);
    }

    //统一管理 put 请求
    public <T> void put(OkHttpClientConfig config, NetworkCallback<T> networkCallback) {
        mOkHttpClientHelper.put(config, networkCallback);
    }

    //统一管理 delete 请求
    public <T> void del(OkHttpClientConfig config, NetworkCallback<T> networkCallback) {
        mOkHttpClientHelper.del(config, networkCallback);
    }

    //统一管理 上传文件 请求
    public <T> void upload(Activity activity, OkHttpClientConfig config, NetworkCallback<T> networkCallback) {
        mOkHttpClientHelper.upload(activity, config, networkCallback);
    }

}
