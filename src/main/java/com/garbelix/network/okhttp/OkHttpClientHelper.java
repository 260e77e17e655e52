/*
 * Builds and holds one OkHttpClient and the entity it was configured from, then runs requests
 * against them. GET, POST, PUT and DELETE share one path: canNotOperation checks init state,
 * inputs and connectivity, CustomObserved turns the client, entity and config into an Observable,
 * and CustomObserver delivers the result. Upload instead builds a progress-wrapped multipart body,
 * enqueues the call directly and posts results to the given Activity's UI thread. initOkHttp must
 * succeed before any request, and global headers and params are written into the shared entity
 * that requests read.
 */
package com.garbelix.network.okhttp;

import android.app.Activity;
import android.content.Context;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.observed.CustomObserved;
import com.garbelix.network.observer.CustomObserver;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.garbelix.network.okhttp.okhttp.DNSManager;
import com.garbelix.network.okhttp.okhttp.EventListenerManager;
import com.garbelix.network.okhttp.okhttp.HostnameVerifierManager;
import com.garbelix.network.okhttp.okhttp.InterceptorManager;
import com.garbelix.network.okhttp.okhttp.ProxySelectorManager;
import com.garbelix.network.okhttp.upload.ProgressRequestBody;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Describe : OkHttp的网络框架帮助类
 */
class OkHttpClientHelper {

    // OkHttp客户端
    private OkHttpClient mOkHttpClient;
    // Context的弱引用
    private WeakReference<Context> mContext;
    // OkHttp的配置类
    private OkHttpEntity mEntity;

    /**
     * 初始化OkHttp的配置
     */
    protected void initOkHttp(Context context, OkHttpEntity okHttpEntity, IInterceptorCallback interceptorCallback) {
        // All three are required; with a null input nothing is set, so later requests fail the
        // init check.
        if (context == null || okHttpEntity == null || interceptorCallback == null) {
            return;
        }
        // Only a weak reference is kept, so the Context can still be collected; connectivity
        // checks and toasts read it through getHttpNetworkContext.
        mContext = new WeakReference<>(context);
        mEntity = okHttpEntity;
        // 超时判断
        long connectTimeOut = 180;
        long readTimeOut = 180;
        long writeTimeOut = 180;
        // Each timeout defaults to 180 seconds and is replaced only by a positive entity value;
        // for example timeOut 30 with readTimeOut 0 gives 30 s to connect and 180 s to read.
        if (okHttpEntity.timeOut > 0) {
            connectTimeOut = okHttpEntity.timeOut;
        }
        if (okHttpEntity.readTimeOut > 0) {
            readTimeOut = okHttpEntity.readTimeOut;
        }
        if (okHttpEntity.writeTimeOut > 0) {
            writeTimeOut = okHttpEntity.writeTimeOut;
        }
        // 创建OkHttpClient对象并配置代理、超时、事件监听、拦截器、DNS和主机名校验
        mOkHttpClient = new OkHttpClient.Builder()
                .proxy(okHttpEntity.isUseAgency ? null : Proxy.NO_PROXY)
                .proxySelector(new ProxySelectorManager(okHttpEntity.isUseAgency))
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .eventListener(new EventListenerManager(okHttpEntity.isDebug))
                .addInterceptor(new InterceptorManager(interceptorCallback, okHttpEntity.isDebug))
                .dns(new DNSManager(okHttpEntity.isUseDns, okHttpEntity.isDebug))
                .hostnameVerifier(new HostnameVerifierManager(okHttpEntity.trustIp, okHttpEntity.isDebug))
                .build();
        // 日志输出
        OkHttpUtils.logOkhttp(okHttpEntity.isDebug, "初始化 isUseAgency：" + okHttpEntity.isUseAgency);
        // The logged timeouts are the values after defaulting. The isUseAgency flag logged above
        // picks Proxy.NO_PROXY when false, or a null proxy when true, which in OkHttp leaves
        // routing to the ProxySelectorManager.
        OkHttpUtils.logOkhttp(okHttpEntity.isDebug, "初始化 timeOut：" + connectTimeOut + " readTimeOut：" + readTimeOut + " writeTimeOut：" + writeTimeOut);
    }

    // 设置全局的Headers
    protected void setGlobalHeaders(Map<String, String> globalHeaders) {
        // Before a successful initOkHttp there is no entity, so the map is dropped; afterwards it
        // replaces the previous global headers rather than merging with them.
        if (mEntity == null) {
            return;
        }
        mEntity.globalHeaders = globalHeaders;
    }

    // 设置全局Params
    protected void setGlobalParams(Map<String, String> globalParams) {
        // As with headers, params set before init are dropped and later ones replace the old map.
        if (mEntity == null) {
            return;
        }
        mEntity.globalParams = globalParams;
    }

    // 取消某个tag的请求
    protected void cancelTag(Object tag) {
        // Tags are matched with equals, so the given object must equal the tag set on the request,
        // as upload does from config.tag.
        if (tag == null || mOkHttpClient == null) {
            return;
        }
        // 挂起的请求
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (call != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // 正在执行的请求
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (call != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * GET请求
     */
    protected  <T> void get(OkHttpClientConfig config, NetworkCallback<T> callback) {
        // canNotOperation has already reported its failure to the callback, so returning is
        // enough.
        if (canNotOperation(config, callback)) return;
        // createObserver calls onStart and then subscribes to this Observable, which starts
        // delivery.
        Observable<String> observable = CustomObserved.getGetObservable(mOkHttpClient, mEntity, config);
        CustomObserver.createObserver(observable, config, mEntity.isDebug, callback);
    }

    /**
     * Post请求
     */
    protected  <T> void post(OkHttpClientConfig config, NetworkCallback<T> callback) {
        // Same path as get, using the POST Observable; put and del below differ only in the
        // Observable they request.
        if (canNotOperation(config, callback)) return;
        Observable<String> observable = CustomObserved.getPostObservable(mOkHttpClient, mEntity, config);
        CustomObserver.createObserver(observable, config, mEntity.isDebug, callback);
    }

    /**
     * Put请求
     */
    protected  <T> void put(OkHttpClientConfig config, NetworkCallback<T> callback) {
        if (canNotOperation(config, callback)) return;
        Observable<String> observable = CustomObserved.getPutObservable(mOkHttpClient, mEntity, config);
        CustomObserver.createObserver(observable, config, mEntity.isDebug, callback);
    }

    /**
     * Del请求
     */
    protected  <T> void del(OkHttpClientConfig config, NetworkCallback<T> callback) {
        if (canNotOperation(config, callback)) return;
        Observable<String> observable = CustomObserved.getDeleteObservable(mOkHttpClient, mEntity, config);
        CustomObserver.createObserver(observable, config, mEntity.isDebug, callback);
    }

    /**
     * 上传请求
     */
    protected  <T> void upload(final Activity activity, final OkHttpClientConfig config, final NetworkCallback<T> callback) {
        // Unlike the other methods, upload does not use RxJava and does not call callback.onStart
        // here.
        if (canNotOperation(config, callback)) return;
        //参数
        final boolean isDebug = mEntity.isDebug;
        final String userAgent = OkHttpUtils.getUserAgent(mEntity);
        // Global and per-request headers and params are combined by OkHttpUtils, and
        // config.queryParams go with config.url into hashMap2Url rather than into the form.
        final Map<String, String> headers = OkHttpUtils.getHeaders(mEntity.globalHeaders, config.headers);
        final Map<String, String> params = OkHttpUtils.getParams(mEntity.globalParams, config.params);
        String url = OkHttpUtils.hashMap2Url(config.url, config.queryParams);
        //文件
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (OkHttpUtils.isMapCanAction(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Each param becomes a plain form part, with its value passed through
                // replaceStringNullBlank first.
                builder.addFormDataPart(entry.getKey(), OkHttpUtils.replaceStringNullBlank(entry.getValue()));
            }
        }
        if (OkHttpUtils.isMapCanAction(config.fileMap)) {
            // fileMap keys are the file names sent in each part and values are local paths;
            // entries with an empty name or path are skipped.
            for (String fileName : config.fileMap.keySet()) {
                if (OkHttpUtils.isNetworkEmpty(fileName)) {
                    continue;
                }
                String filePath = config.fileMap.get(fileName);
                if (!OkHttpUtils.isNetworkEmpty(filePath) && filePath != null) {
                    String fileKey = config.fileKey;
                    // When config.fileKey is set, every file shares that field name; otherwise
                    // each file's name doubles as its field name. For example fileKey "img" with
                    // two files gives two parts both named "img".
                    if (OkHttpUtils.isNetworkEmpty(fileKey)) {
                        fileKey = fileName;
                    }
                    // A null media type makes OkHttp write the part without a Content-Type header.
                    builder.addFormDataPart(fileKey, fileName, RequestBody.create(null, new File(filePath)));
                    OkHttpUtils.logOkhttp(isDebug, "上传 fileKey:" + fileKey);
                    OkHttpUtils.logOkhttp(isDebug, "上传 fileName:" + fileName);
                    OkHttpUtils.logOkhttp(isDebug, "上传 filePath:" + filePath);
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        //监听进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(activity, multipartBody, callback);
        //请求
        Request request = null;
        Request.Builder requestBuilder;
        if (config.tag != null) {
            requestBuilder = new Request.Builder().tag(config.tag).url(url);
        } else {
            requestBuilder = new Request.Builder().url(url);
        }
        //添加头
        if (headers != null && headers.size() > 0) {
            // Custom headers are applied first; any User-Agent among them is then removed and
            // replaced by getUserAgent's value, in both branches.
            request = requestBuilder.headers(OkHttpUtils.addHeaderParams(headers)).removeHeader("User-Agent").addHeader("User-Agent", userAgent).post(progressRequestBody).build();
        } else {
            request = requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).post(progressRequestBody).build();
        }
        if (mOkHttpClient != null && request != null) {
            // The call is enqueued, so this method returns before the upload ends; onFailure and
            // onResponse run on OkHttp's background threads.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    uploadFailed(activity, callback, e != null ? e.getMessage() : "上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a successful response with a non-empty body reaches onSuccess; every
                    // other outcome goes through uploadFailed.
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null) {
                            // string() reads the whole body into memory and closes it.
                            String json = response.body().string();
                            if (OkHttpUtils.isNetworkEmpty(json)) {
                                uploadFailed(activity, callback, "上传请求返回字符串为空");
                            } else {
                                // When the Activity is no longer alive the result is dropped with
                                // no callback.
                                if (OkHttpUtils.isHttpActivityAlive(activity)) {
                                    activity.runOnUiThread(() -> callback.onSuccess(isDebug, config, json));
                                }
                            }
                        } else {
                            uploadFailed(activity, callback, "上传ResponseBody为空");
                        }
                    } else {
                        if (response != null && response.body() != null) {
                            // The failed response's body is closed to release its connection
                            // before reporting.
                            response.body().close();
                        }
                        uploadFailed(activity, callback, "上传onResponse方法失败");
                    }
                }
            });
        }
        // These logs run right after enqueueing, not after the upload completes.
        OkHttpUtils.logOkhttp(isDebug, "上传 request:" + request);
        OkHttpUtils.logOkhttp(isDebug, "上传 params:" + params);
        if (request != null) {
            OkHttpUtils.logOkhttp(isDebug, "上传 headers:" + request.headers());
        }
    }

    // 上传失败后回调
    private <T>void uploadFailed(Activity activity, NetworkCallback<T> callback, String error) {
        // Errors are delivered only while the Activity is alive, on its UI thread; otherwise they
        // are dropped.
        if (callback == null) {
            return;
        }
        if (OkHttpUtils.isHttpActivityAlive(activity)) {
            activity.runOnUiThread(() -> callback.onFailed(error));
        }
    }

    // 是否能请求网络异常判断
    private <T>boolean canNotOperation(OkHttpClientConfig config, NetworkCallback<T> callback) {
        // Checks run in order: client and entity from initOkHttp, then config, callback and a
        // non-empty URL, then connectivity; the first failure picks the message.
        if (mOkHttpClient == null || mEntity == null) {
            errorInitToast(callback);
            return true;
        }
        if (config == null || callback == null || OkHttpUtils.isNetworkEmpty(config.url)) {
            errorParamsToast(callback);
            return true;
        }
        if (!OkHttpUtils.isHttpNetworkAvailable(OkHttpUtils.getHttpNetworkContext(mContext))) {
            errorNetworkStatusToast(callback);
            return true;
        }
        return false;
    }

    // 未初始化 吐司提示
    private <T>void errorInitToast(NetworkCallback<T> callback) {
        // With a callback the message goes to onFailed; without one a toast is shown through the
        // weakly held Context.
        if (callback != null) {
            callback.onFailed("请先初始化网络框架");
        } else {
            OkHttpUtils.showHttpToast(OkHttpUtils.getHttpNetworkContext(mContext), "请先初始化网络框架");
        }
    }

    // 入参异常提示
    private <T>void errorParamsToast(NetworkCallback<T> callback) {
        if (callback != null) {
            callback.onFailed("入参异常");
        } else {
            OkHttpUtils.showHttpToast(OkHttpUtils.getHttpNetworkContext(mContext), "入参异常");
        }
    }

    // 网络问题提示
    private <T>void errorNetworkStatusToast(NetworkCallback<T> callback) {
        if (callback != null) {
            callback.onFailed("请检查网络");
        } else {
            OkHttpUtils.showHttpToast(OkHttpUtils.getHttpNetworkContext(mContext), "请检查网络");
        }
    }
}
