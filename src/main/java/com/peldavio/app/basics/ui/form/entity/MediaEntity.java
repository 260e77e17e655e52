/*
 * Immutable description of one media tile: its role in the list (add, shown file or load more),
 * whether it is an image or a video, and the file's name and path. FormMediaAdapter picks the
 * layout, icon and text from isSrc, isLoadMore and isImage.
 */
package com.peldavio.app.basics.ui.form.entity;

import java.io.Serializable;

public class MediaEntity implements Serializable {
    private final ItemType itemType;
    private final MediaType mediaType;
    private final String fileName;
    private final String filePath;

    public MediaEntity(ItemType itemType, MediaType mediaType, String fileName, String filePath) {
        this.itemType = itemType;
        this.mediaType = mediaType;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * ADD_ITEM answers false to both isSrc and isLoadMore.
     */
    public boolean isSrc(){
        return itemType == ItemType.SRC_ITEM;
    }

    public boolean isLoadMore(){
        return itemType == ItemType.LOAD_MORE;
    }

    /**
     * A null media type counts as not an image.
     */
    public boolean isImage(){
        return mediaType == MediaType.IMAGE;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public enum MediaType{
        /** 图片 */
        IMAGE,
        /** 视频 */
        VIDEO
    }

    public enum ItemType{
        /** 添加数据 */
        ADD_ITEM,
        /** 显示数据 */
        SRC_ITEM,
        /** 加载更多 */
        LOAD_MORE
    }
}
