/*
 * Opens a local path or an http(s) URL with MediaMetadataRetriever and reads the video's width,
 * height, rotation and duration into a MetaData. It returns null for an empty uri, for a width or
 * height that is missing or not positive, and for a RuntimeException raised while reading. The
 * finally block releases the retriever on every exit path.
 */
package com.peldavio.tools.util.media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 媒体文件工具
 */
public class MediaUtil {

    /**
     * 读取视频的元数据；本地路径或 http(s) 地址，读不到尺寸时返回null
     */
    public static MetaData getMetaData(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                retriever.setDataSource(uri, new HashMap<>());
            } else {
                retriever.setDataSource(uri);
            }
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Duration goes through the int parser, so a value outside the int range fails to
            // parse and becomes 0.
            long duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (width <= 0 || height <= 0) {
                return null;
            }
            return new MetaData(width, height, rotation, duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Absent, empty or non-numeric text becomes 0. For example, " 1920 " gives 1920 and "abc"
     * gives 0.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
