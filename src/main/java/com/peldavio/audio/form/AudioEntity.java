package com.peldavio.audio.form;

import java.io.Serializable;

/**
 * One recording of an AudioForm: file name, path (a local file, or an http URL once uploaded) and
 * length in milliseconds (0 or less when unknown).
 */
public class AudioEntity implements Serializable {
    private String fileName;
    private String filePath;
    private long duration;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
