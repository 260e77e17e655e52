/*
 * Downloads one file described by a DownConfig and reports through a NetworkCallback. The
 * constructor builds a dedicated OkHttpClient whose network interceptor wraps every response body
 * in a ProgressResponseBody bound to the target file and callback. download(activity) checks
 * connectivity, builds a GET with a Range header from startsPoint and enqueues it; a good response
 * is written into the file at the start offset by save(). Failures go back to the callback on the
 * activity's UI thread, and only while that activity is alive. The Call is stored so cancelDown()
 * can stop it, so the order of use is: construct, download, then cancel if needed.
 */
package com.garbelix.network.okhttp.download;

import android.app.Activity;

import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.entity.DownConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadManager {

    private final OkHttpClient okHttpClient;

    private final DownConfig config;

    private final NetworkCallback callback;

    private Call call;

    private Activity activity;

    public DownLoadManager(DownConfig config, NetworkCallback callback) {
        this.config = config;
        this.callback = callback;
        // If config, config.file or callback is null, this becomes null, and download() later
        // returns without any callback.
        this.okHttpClient = getProgressClient();
    }

    /**
     * 设置 下载 的client
     */
    private OkHttpClient getProgressClient() {
        if (config == null || config.file == null || callback == null) {
            return null;
        }
        // A non-positive timeOut falls back to 360; for example, 0 gives 360-second connect, read
        // and write timeouts.
        long timeOut = config.timeOut > 0 ? config.timeOut : 360L;
        //删除本地老的文件
        if (config.delLastFile) {
            // Runs at construction time, not at download time, so building a manager already
            // removes the old file.
            OkHttpUtils.deleteDownFile(config.file.getAbsolutePath());
        }

        // Added as a network interceptor, so the wrapped body is what save() reads from; progress
        // is reported as bytes are pulled through it.
        Interceptor interceptor = chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(config.file, response.body(), callback)).build();
        };
        return new OkHttpClient.Builder().addNetworkInterceptor(interceptor)
                .connectTimeout(timeOut, TimeUnit.SECONDS).readTimeout(timeOut, TimeUnit.SECONDS).writeTimeout(timeOut, TimeUnit.SECONDS).build();
    }


    /**
     * 创建 call
     */
    private Call newCall() {
        if (config == null || okHttpClient == null) {
            return null;
        }
        OkHttpEntity okHttpEntity = HttpManager.getInstance().getOkHttpEntity();
        Map<String, String> globalHeaders = HttpManager.getInstance().getGlobalHeaders();
        Map<String, String> globalParams = HttpManager.getInstance().getGlobalParams();
        // A negative start is sent as 0 in the Range header.
        long startsPoint = config.startsPoint > 0 ? config.startsPoint : 0;
        boolean isDebug = okHttpEntity != null && okHttpEntity.isDebug;
        //初始化User-Agent
        String userAgent = OkHttpUtils.getUserAgent(okHttpEntity);
        //初始化header，从起始点开始续传
        Map<String, String> headerMap = OkHttpUtils.getHeaders(globalHeaders, config.headers);
        // Requests the file from the start offset to its end; for example, startsPoint 1024 gives
        // "bytes=1024-".
        headerMap.put("RANGE", "bytes=" + startsPoint + "-");
        //初始化param
        Map<String, String> queryMap = OkHttpUtils.getParams(globalParams, config.queryParams);
        //初始化url
        String url = OkHttpUtils.hashMap2Url(config.url, queryMap);
        //初始化request
        Request request = new Request.Builder()
                .url(url)
                .headers(OkHttpUtils.addHeaderParams(headerMap))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build();
        OkHttpUtils.logOkhttp("DownLoadManager", isDebug, "下载 request:" + request);
        if (request != null) {
            OkHttpUtils.logOkhttp("DownLoadManager", isDebug, "下载 headers:" + request.headers());
        }
        return okHttpClient.newCall(request);
    }

    /**
     * 调用下载
     */
    public void download(final Activity activity) {
        // Returns silently with no callback when a required object is missing.
        if (activity == null || config == null || callback == null || okHttpClient == null) {
            return;
        }
        if (!OkHttpUtils.isHttpNetworkAvailable(activity)) {
            // Reported synchronously on the caller's thread, unlike the asynchronous failures
            // below.
            callback.onFailed("请检查网络");
            return;
        }
        // Stored so postFailed, called later from OkHttp's thread, can reach the UI thread.
        this.activity = activity;
        call = newCall();
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Cancelling through cancelDown also arrives here as an IOException; if the
                    // activity is gone, the failure is dropped.
                    if (OkHttpUtils.isHttpActivityAlive(activity)) {
                        activity.runOnUiThread(() -> callback.onFailed(!OkHttpUtils.isNetworkEmpty(e.getMessage()) ? e.getMessage() : "下载失败"));
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // When resuming, only 206 Partial Content is accepted; a plain 200 would carry
                    // the whole file and would be written at the wrong offset.
                    if (!response.isSuccessful() || (config.startsPoint > 0 && response.code() != 206)) {
                        response.close();
                        postFailed("下载失败");
                        return;
                    }
                    // Runs on OkHttp's worker thread; this class posts only failures, never
                    // completion.
                    save(response);
                }
            });
        } else {
            callback.onFailed("Call对象获取失败");
        }
    }

    /**
     * 取消 下载
     */
    public void cancelDown() {
        // Cancels only the most recent call started by download().
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Posts to the UI thread of the activity saved by download(), and drops the message if that
     * activity is no longer alive.
     */
    private void postFailed(final String msg) {
        final Activity activity = this.activity;
        if (OkHttpUtils.isHttpActivityAlive(activity)) {
            activity.runOnUiThread(() -> callback.onFailed(msg));
        }
    }


    /**
     * 下载
     */
    private void save(Response response) {
        if (response == null || config == null) {
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        InputStream is = body.byteStream();
        RandomAccessFile randomAccessFile = null;
        FileChannel channelOut = null;
        try {
            //随机访问文件，可以同步读写的操作
            randomAccessFile = new RandomAccessFile(config.file, "rwd");
            //获取通道
            channelOut = randomAccessFile.getChannel();
            byte[] buffer = new byte[1024];
            int len;
            // A chunked response has no content length (-1), so it cannot be mapped; it is
            // written through the file from the start point instead.
            if (body.contentLength() < 0) {
                // A negative start is clamped to 0, matching the Range header.
                randomAccessFile.seek(Math.max(config.startsPoint, 0));
                while ((len = is.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                }
                return;
            }
            //内存文件映射，只操作指定大小的文件
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, config.startsPoint, body.contentLength());
            while ((len = is.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            postFailed(!OkHttpUtils.isNetworkEmpty(e.getMessage()) ? e.getMessage() : "下载失败");
        } finally {
            try {
                // Releases the response stream and the file handles whether the write succeeded or
                // not.
                is.close();
                if (channelOut != null) {
                    channelOut.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
