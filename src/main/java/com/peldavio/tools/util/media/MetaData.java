/*
 * Holds a video's size, rotation and duration and never changes them. The display getters swap
 * width and height only for a rotation of exactly 90 or 270, so a 1920x1080 clip at 90 reports
 * 1080 wide and 1920 tall.
 */
package com.peldavio.tools.util.media;

/**
 * 媒体文件的元数据：尺寸、旋转角度、时长
 */
public class MetaData {

    private final int width;
    private final int height;
    private final int rotation;
    private final long duration;

    public MetaData(int width, int height, int rotation, long duration) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.duration = duration;
    }

    /**
     * 按旋转角度显示时的宽度（90/270度时宽高互换）
     */
    public int getDisplayWidth() {
        return isRotated() ? height : width;
    }

    public int getDisplayHeight() {
        return isRotated() ? width : height;
    }

    private boolean isRotated() {
        return rotation == 90 || rotation == 270;
    }
}
