/*
 * Wraps a download response body so that reading it reports percentage progress and end of stream
 * to a NetworkCallback on the main thread. source() lazily builds one buffered source over a
 * forwarding source. Each read adds to a running byte count, and at end of stream
 * onDownLoadSuccess is posted once with the file given to the constructor. Content type and length
 * come straight from the wrapped body.
 */
package com.garbelix.network.okhttp.download;

import android.os.Handler;
import android.os.Looper;

import com.garbelix.network.api.NetworkCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载的响应体：读取时在主线程回调进度（百分比），读完后回调 onDownLoadSuccess(file)
 */
public class ProgressResponseBody extends ResponseBody {

    private final File file;
    private final ResponseBody body;
    private final NetworkCallback callback;
    /**
     * Bound to the main looper, so callbacks posted from the reading thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cached so repeated source() calls share one stream and one running count.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(File file, ResponseBody body, NetworkCallback callback) {
        this.file = file;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(body.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            private long readCount;
            private long lastProgress = -1;
            // Keeps a second -1 read from posting the completion callback again.
            private boolean finished;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // May be -1 when the length is unknown, in which case progress is reported as 0
                // throughout.
                long total = contentLength();
                if (read == -1) {
                    if (!finished) {
                        finished = true;
                        // Fires only when the body is read to its end; nothing in this class
                        // writes the file.
                        handler.post(() -> callback.onDownLoadSuccess(file));
                    }
                    return read;
                }
                readCount += read;
                // With a total of 2000 bytes and 500 read, this gives 25.
                long progress = total > 0 ? readCount * 100L / total : 0;
                // Posts once per whole-percent change rather than once per read.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    handler.post(() -> callback.onProgress(progress, total));
                }
                return read;
            }
        };
    }
}
