/*
 * Wraps a request body so that writing it reports upload progress: writeTo routes the wrapped body
 * through a counting sink, and each chunk written posts a percentage and the total length to the
 * callback on the Activity's UI thread. Type and length come straight from the wrapped body.
 */
package com.garbelix.network.okhttp.upload;

import android.app.Activity;

import com.garbelix.network.api.IBaseNetworkCallback;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("ALL")
public class ProgressRequestBody extends RequestBody {

    private final RequestBody body;
    private final Activity activity;
    private final IBaseNetworkCallback callback;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(Activity activity, RequestBody body, IBaseNetworkCallback callback) {
        this.activity = activity;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // The counting sink is built for each writeTo call around the given sink, so its counters
        // start from zero each time.
        bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            private long totalCount;
            private long writtenCount;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read lazily on the first write and kept once it is positive.
                if (totalCount <= 0) {
                    totalCount = contentLength();
                }

                //累计已写入的字节数，计算百分比
                writtenCount += byteCount;
                // Example: 250 of 1000 bytes written gives 25; multiplying before dividing keeps
                // whole percents under integer division.
                long progress = writtenCount * 100L / totalCount;
                // Updates stop once the Activity is finishing or destroyed, and with no callback
                // nothing is posted.
                if (null != callback && OkHttpUtils.isHttpActivityAlive(activity)) {
                    activity.runOnUiThread(() -> callback.onProgress(progress, totalCount));
                }
            }
        });

        //写入
        body.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能就不会被写入
        bufferedSink.flush();
    }
}
