/*
 * Compresses image files in the background and reports each result on the main thread. The Builder
 * collects one stream provider per loaded file plus options, and launch() builds a Luban that
 * queues one task per provider on a single shared thread. Each task returns the file as is when
 * the filter rejects it or it is not above the size floor; otherwise it decodes with a sample size
 * from computeSize, applies EXIF rotation for JPEG paths, re-encodes and writes a new file.
 */
package com.peldavio.app.basics.utils.picture.compression.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.peldavio.app.basics.utils.picture.compression.api.CompressionPredicate;
import com.peldavio.app.basics.utils.picture.compression.api.InputStreamProvider;
import com.peldavio.app.basics.utils.picture.compression.api.OnCompressListener;
import com.peldavio.app.basics.utils.picture.compression.api.OnRenameListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * desc   : 鲁班图片压缩：按长短边比例取采样率，JPEG质量60；小于 ignoreBy(KB) 或不满足 filter 的图片原样返回
 * </pre>
 */
public class Luban {

    /**
     * Static and single-threaded, so tasks from every Luban instance run one at a time in the
     * order they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private final Context context;
    private final List<InputStreamProvider> providers;
    private final int leastCompressSize;
    private final boolean focusAlpha;
    private final String targetDir;
    private final CompressionPredicate predicate;
    private final OnCompressListener compressListener;
    private final OnRenameListener renameListener;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        this.context = builder.context;
        this.providers = builder.providers;
        this.leastCompressSize = builder.leastCompressSize;
        this.focusAlpha = builder.focusAlpha;
        this.targetDir = builder.targetDir;
        this.predicate = builder.predicate;
        this.compressListener = builder.compressListener;
        this.renameListener = builder.renameListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * 异步压缩，回调在主线程
     */
    private void launch() {
        for (final InputStreamProvider provider : providers) {
            EXECUTOR.execute(() -> {
                if (compressListener != null) {
                    // onStart is posted once per file, not once per batch: three loaded files give
                    // three onStart calls, each followed by onSuccess or onError.
                    handler.post(compressListener::onStart);
                }
                try {
                    final File result = compress(provider);
                    if (compressListener != null) {
                        handler.post(() -> compressListener.onSuccess(result));
                    }
                } catch (final Exception e) {
                    if (compressListener != null) {
                        handler.post(() -> compressListener.onError(e));
                    }
                } finally {
                    provider.close();
                }
            });
        }
    }

    private File compress(InputStreamProvider provider) throws IOException {
        String path = provider.getPath();
        File source = new File(path);
        // A filter returning false hands the original file to onSuccess as if it had been
        // compressed.
        if (predicate != null && !predicate.apply(path)) {
            return source;
        }
        // The floor is in KB and shifting by 10 turns it into bytes, so the default 100 becomes
        // 102400 and a 102400-byte file is returned unchanged. A floor of zero or less compresses
        // everything.
        if (leastCompressSize > 0 && source.length() <= (long) leastCompressSize << 10) {
            return source;
        }
        File target = getTargetFile(path);
        return compressTo(provider, target);
    }

    private File getTargetFile(String path) {
        String dir = targetDir;
        if (TextUtils.isEmpty(dir)) {
            File cache = new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
            dir = cache.getAbsolutePath();
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // The mkdirs result is ignored; if the directory is still missing, opening the output
            // file throws and the task reports onError.
            dirFile.mkdirs();
        }
        String name;
        if (renameListener != null) {
            name = renameListener.rename(path);
        } else {
            // Without a rename listener the name is the current millisecond time with a random
            // 0–999 added to it numerically, then .png or .jpg to match the output format.
            name = System.currentTimeMillis() + (int) (Math.random() * 1000) + (focusAlpha ? ".png" : ".jpg");
        }
        return new File(dirFile, name);
    }

    private File compressTo(InputStreamProvider provider, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions; decodeStream consumes the stream, so each pass
        // opens a fresh one through the provider.
        try (InputStream is = provider.open()) {
            BitmapFactory.decodeStream(is, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        Bitmap bitmap;
        try (InputStream is = provider.open()) {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        if (bitmap == null) {
            throw new IOException("图片解码失败：" + provider.getPath());
        }
        // readDegree opens the file a third time; the rotation is baked into the pixels because
        // the re-encoded output carries no EXIF orientation.
        int degree = readDegree(provider);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality argument affects JPEG only, since PNG is lossless. The whole encoded image
        // is buffered in memory, then written to the target, overwriting any existing file.
        bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        bitmap.recycle();
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(stream.toByteArray());
            fos.flush();
        }
        return target;
    }

    /**
     * 采样率：长短边比例在 (0.5625, 1] 时按长边 1664/4990/10240 分档，其余按长边/1280
     */
    static int computeSize(int srcWidth, int srcHeight) {
        // Odd sizes are rounded up to even first, so 1663×1663 becomes 1664×1664 and falls into
        // the sample-2 tier.
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        // Guards the division below, for example when the bounds pass produced no size; a sample
        // of 1 then lets the full decode fail and throw.
        if (longSide <= 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        // For 3000×4000 the scale is 0.75 and the long side is under 4990, giving 2; above 10240
        // the long side is divided by 1280, so 12800 gives 10.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            } else {
                return Math.max(1, longSide / 1280);
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        } else {
            // Long or narrow images divide by 1280/scale: 1080×2400 has scale 0.45, and ceil(2400
            // / 2844.4) gives 1.
            return Math.max(1, (int) Math.ceil(longSide / (1280.0 / scale)));
        }
    }

    private static int readDegree(InputStreamProvider provider) {
        String path = provider.getPath();
        // Only paths ending in .jpg or .jpeg, in any letter case, are checked, and unreadable EXIF
        // counts as no rotation.
        if (path == null || !path.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg)$")) {
            return 0;
        }
        try (InputStream is = provider.open()) {
            ExifInterface exif = new ExifInterface(is);
            return exif.getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<InputStreamProvider> providers = new ArrayList<>();
        private int leastCompressSize = 100;
        private boolean focusAlpha;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener compressListener;
        private OnRenameListener renameListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            providers.add(new InputStreamProvider() {
                private InputStream inputStream;

                @Override
                public InputStream open() throws IOException {
                    // Closing any earlier stream first means each provider holds at most one open
                    // stream, which the task's finally block releases.
                    close();
                    inputStream = new FileInputStream(file);
                    return inputStream;
                }

                @Override
                public void close() {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                        inputStream = null;
                    }
                }

                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }
            });
            return this;
        }

        /**
         * 小于此大小（KB）的图片不压缩
         */
        public Builder ignoreBy(int size) {
            this.leastCompressSize = size;
            return this;
        }

        /**
         * true 时保留透明通道，输出PNG
         */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public void launch() {
            // Each call builds a new Luban over this builder's provider list and queues all its
            // files at once.
            new Luban(this).launch();
        }
    }
}
