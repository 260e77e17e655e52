/*
 * Carries the recording folder from a Builder into a final field: set it with setAudioCacheDir,
 * then call build; a folder never set stays null.
 */
package com.peldavio.audio;

/**
 * Settings of an AudioRecordDialog: the folder the recording is written to.
 */
public class AudioRecordDialogConfig {

    public final String audioCacheDir;

    public AudioRecordDialogConfig(Builder builder) {
        this.audioCacheDir = builder.audioCacheDir;
    }

    public static class Builder {
        private String audioCacheDir;

        public Builder setAudioCacheDir(String audioCacheDir) {
            this.audioCacheDir = audioCacheDir;
            return this;
        }

        public AudioRecordDialogConfig build() {
            return new AudioRecordDialogConfig(this);
        }
    }
}
