// Stand-in for CameraX's old VideoCapture API (androidx.camera 1.0/1.1, which no served version
// has): the video capture use case. There is no camera to record from: startRecording
// opens the output it is given (a file, or a new MediaStore entry), stopRecording writes the
// container header of an MP4 file to it, closes it and reports onVideoSaved with its Uri on the
// given executor. Failures are reported through onError, as is recording while not bound to a
// camera (ProcessCameraProvider.bindToLifecycle).
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 2;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;

    /** An ISO base media "ftyp" box: the start of every MP4 file. */
    private static final byte[] MP4_HEADER = {
            0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'};

    /**
     * The frame rate is only stored and returned here, and no encoder reads it; in CameraX it sets
     * the video encoder's frame rate.
     */
    private final int videoFrameRate;
    private OutputStream output;
    private Uri outputUri;
    private Executor callbackExecutor;
    private OnVideoSavedCallback callback;

    private VideoCapture(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback savedCallback) {
        if (!isAttached()) {
            executor.execute(() -> savedCallback.onError(ERROR_INVALID_CAMERA, "Not bound to a camera", null));
            return;
        }
        if (output != null) {
            executor.execute(() -> savedCallback.onError(ERROR_RECORDING_IN_PROGRESS, "A recording is in progress", null));
            return;
        }
        try {
            Uri uri;
            OutputStream stream;
            if (options.file != null) {
                stream = new FileOutputStream(options.file);
                uri = Uri.fromFile(options.file);
            } else {
                uri = options.contentResolver.insert(options.saveCollection, options.contentValues);
                if (uri == null) {
                    throw new IOException("Failed to insert into " + options.saveCollection);
                }
                stream = options.contentResolver.openOutputStream(uri);
                if (stream == null) {
                    throw new IOException("Failed to open " + uri);
                }
            }
            output = stream;
            outputUri = uri;
            callbackExecutor = executor;
            callback = savedCallback;
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> savedCallback.onError(ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
        }
    }

    public void stopRecording() {
        if (output == null) {
            return;
        }
        OutputStream stream = output;
        Uri uri = outputUri;
        Executor executor = callbackExecutor;
        OnVideoSavedCallback savedCallback = callback;
        clearRecording();
        try {
            stream.write(MP4_HEADER);
            stream.close();
            executor.execute(() -> savedCallback.onVideoSaved(new OutputFileResults(uri)));
        } catch (IOException e) {
            executor.execute(() -> savedCallback.onError(ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
        }
    }

    /**
     * Detaching abandons a recording in progress: its output is closed and nothing is reported.
     */
    @Override
    public void onDetached() {
        super.onDetached();
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
                // The recording is dropped either way.
            }
            clearRecording();
        }
    }

    private void clearRecording() {
        output = null;
        outputUri = null;
        callbackExecutor = null;
        callback = null;
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver contentResolver;
        private final Uri saveCollection;
        private final ContentValues contentValues;

        private OutputFileOptions(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            this.file = file;
            this.contentResolver = contentResolver;
            this.saveCollection = saveCollection;
            this.contentValues = contentValues;
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver contentResolver;
            private final Uri saveCollection;
            private final ContentValues contentValues;

            public Builder(File file) {
                this(file, null, null, null);
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this(null, contentResolver, saveCollection, contentValues);
            }

            private Builder(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.file = file;
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, contentResolver, saveCollection, contentValues);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int videoFrameRate = 30;

        public Builder setVideoFrameRate(int videoFrameRate) {
            this.videoFrameRate = videoFrameRate;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(videoFrameRate);
        }
    }
}
