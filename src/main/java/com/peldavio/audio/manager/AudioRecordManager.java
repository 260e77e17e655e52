/*
 * Wraps one MediaRecorder and one MediaPlayer to record microphone audio to a file and play a file
 * back, reporting each step through RecordCallback. startRecordAudio checks the directory, the
 * permission and the busy flag, builds a timestamped name, then prepares and starts AAC in an ADTS
 * container. endRecordAudio stops and releases the recorder and reports the name, the path and the
 * wall-clock elapsed milliseconds. Playback runs initPlayerAudio (asynchronous prepare), then
 * startPlayerAudio or pausePlayerAudio, then destroyPlayerAudio. onDestroy releases both objects.
 * The Activity, used for permission calls and toasts, is held weakly.
 */
package com.peldavio.audio.manager;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.peldavio.audio.utils.AudioRecordUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 功能：录音管理类
 * <pre>
 *     适用范围：
 *         1.录音弹窗使用
 *         2.录音表单使用
 * </pre>
 */
public class AudioRecordManager {
    private final String TAG = "AudioRecordManager";

    /**
     * Held weakly so the manager does not keep the Activity alive. get() returns null once the
     * Activity has been collected.
     */
    private final WeakReference<Activity> activity;

    private String filePath;

    private String fileName;

    /**
     * The wall-clock time at start. endRecordAudio subtracts it from the current time to get the
     * reported length in milliseconds.
     */
    private long startTimestamps = 0;

    private boolean isAudioRecordIng = false;

    /**
     * 录音
     */
    private MediaRecorder mediaRecorder;

    /**
     * 播放
     */
    private MediaPlayer mediaPlayer;

    private String filenamePrefix;

    private RecordCallback callback;

    public AudioRecordManager(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setFilenamePrefix(String filenamePrefix) {
        this.filenamePrefix = filenamePrefix;
    }

    /**
     * 开始录音
     *
     * @param dir 音频文件路径 文件夹路径 例如：/storage/emulated/0/Android/data/com.example.demo/files/Download/audio
     */
    public void startRecordAudio(String dir, int requestCode) {
        if (TextUtils.isEmpty(dir)) {
            toast("请先设置录音文件存放位置");
            return;
        }

        // If the permission is missing, it requests it with requestCode and returns without
        // recording, so the caller must start again after the permission is granted.
        if (!AudioRecordUtils.audioHasPermission(activity.get(), AudioRecordUtils.AUDIO_PERMISSIONS)) {
            AudioRecordUtils.audioRequestPermissions(activity.get(), AudioRecordUtils.AUDIO_PERMISSIONS, requestCode);
            return;
        }

        if (isAudioRecordIng) {
            toast("录音录制中 请勿重复操作");
            return;
        }
        // Set before the recorder starts; only endRecordAudio, onDestroy or a failed prepare or
        // start clears it.
        isAudioRecordIng = true;

        // endRecordAudio, onDestroy and a failed start all null the recorder, so each new
        // recording normally gets a fresh instance.
        if (this.mediaRecorder == null) {
            this.mediaRecorder = new MediaRecorder();
        }

        // 录音文件名称
        fileName = System.currentTimeMillis() + ".mp3";
        if (!TextUtils.isEmpty(filenamePrefix)) {
            fileName = filenamePrefix + fileName;
        }
        // The resulting name is "audio_" + prefix + current millis + ".mp3". For example, prefix
        // "a" gives audio_a<millis>.mp3, and with no prefix the result is audio_<millis>.mp3.
        fileName = "audio_" + fileName;

        // 录音文件路径
        File file = new File(dir, fileName);
        filePath = file.getAbsolutePath();

        // Taken before prepare, so the measured length includes the time prepare takes.
        startTimestamps = System.currentTimeMillis();

        // MediaRecorder requires this order: source, output format, encoder, output file, prepare,
        // start. Calling a step out of order throws IllegalStateException, which is caught below.
        try {
            // 设置麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置音频编码
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置输出文件
            mediaRecorder.setOutputFile(filePath);
            // 准备录制
            mediaRecorder.prepare();
            // 开始录制
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // 输出错误堆栈
            e.printStackTrace();
            // On failure the recorder is released and the busy flag cleared so a later call can
            // retry. No callback is sent.
            mediaRecorder.release();
            mediaRecorder = null;
            isAudioRecordIng = false;
            return;
        }

        if (callback != null) {
            callback.onRecordAudioStart();
        }

        Log.d(TAG, "录音录制-开始录音 fileName：" + fileName);
        Log.d(TAG, "录音录制-开始录音 filePath：" + filePath);
    }

    public void endRecordAudio() {
        if (this.mediaRecorder == null) {
            return;
        }
        // Listeners are cleared before stop so they do not fire while the recorder is being torn
        // down.
        this.mediaRecorder.setOnErrorListener(null);
        this.mediaRecorder.setOnInfoListener(null);
        this.mediaRecorder.setPreviewDisplay(null);
        // stop throws a RuntimeException when no valid audio was captured, for example right after
        // start. It is caught so that release and the finish callback still run.
        try {
            // 停止录制
            this.mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        this.mediaRecorder.release();
        this.mediaRecorder = null;

        // Started at t and ended at t + 3200 gives fileLength 3200 milliseconds.
        long fileLength = System.currentTimeMillis() - startTimestamps;

        if (callback != null) {
            callback.onRecordAudioFinish(fileName, filePath, fileLength);
        }

        // Cleared after the callback, so isAudioRecordIng() still returns true while
        // onRecordAudioFinish runs.
        isAudioRecordIng = false;
    }

    /**
     * 是否正在录制音频
     *
     * @return boolean
     */
    public boolean isAudioRecordIng() {
        return isAudioRecordIng;
    }

    public void initPlayerAudio(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        // 如果未给录音权限 不允许进行播放
        if (!AudioRecordUtils.audioHasPermission(activity.get(), AudioRecordUtils.AUDIO_PERMISSIONS)) {
            return;
        }

        // destroyPlayerAudio nulls the player, so the next call after it starts from a new one.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }

        try {
            // 方法只用于设置文件路径或者网络路径，但是只有在prepareAsync()和prepare()才会去读取文件
            this.mediaPlayer.setDataSource(audioPath);
            // prepareAsync returns before the player is ready. Calling startPlayerAudio too early
            // throws IllegalStateException, which startPlayerAudio catches.
            this.mediaPlayer.prepareAsync();

            // 播放完的监听
            this.mediaPlayer.setOnCompletionListener(mp -> {
                if (callback != null) {
                    callback.onPlayerAudioFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "录音播放-初始化播放录音 path：" + audioPath);
    }

    public void startPlayerAudio() {
        if (this.mediaPlayer == null) {
            return;
        }
        // Only starts when not already playing, which also resumes from a pause.
        if (!this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.start();

                if (callback != null) {
                    callback.onPlayerAudioStart();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void pausePlayerAudio() {
        if (this.mediaPlayer == null) {
            return;
        }
        if (this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.pause();
                if (callback != null) {
                    callback.onPlayerAudioPause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void destroyPlayerAudio() {
        if (this.mediaPlayer == null) {
            return;
        }

        try {
            // stop throws IllegalStateException in states such as not yet prepared. It is caught
            // so that release always runs.
            this.mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    /**
     * Unlike endRecordAudio, this stops the recorder without sending onRecordAudioFinish.
     */
    public void onDestroy() {
        // 未处于录音状态
        isAudioRecordIng = false;

        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }

        destroyPlayerAudio();
    }

    /**
     * 设置 录音回调 监听
     */
    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public interface RecordCallback {
        /**
         * 开始录制
         */
        default void onRecordAudioStart() {

        }

        /**
         * 录制完毕
         * @param fileName 文件名称
         * @param filePath 文件路径
         * @param fileLength 文件时长
         */
        default void onRecordAudioFinish(String fileName, String filePath, long fileLength) {

        }

        /**
         * 开始播放
         */
        default void onPlayerAudioStart() {

        }

        /**
         * 暂停播放
         */
        default void onPlayerAudioPause() {

        }

        /**
         * 播放完毕
         */
        default void onPlayerAudioFinish() {

        }
    }

    private void toast(String str) {
        Toast.makeText(activity.get(), str, Toast.LENGTH_LONG).show();
    }
}
