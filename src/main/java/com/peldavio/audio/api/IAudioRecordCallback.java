package com.peldavio.audio.api;

/**
 * Receives a finished recording from AudioRecordDialog.
 */
public interface IAudioRecordCallback {
    /**
     * @param fileName name of the recorded file
     * @param filePath absolute path of the recorded file
     * @param duration length of the recording in milliseconds
     */
    void onComplete(String fileName, String filePath, long duration);
}
