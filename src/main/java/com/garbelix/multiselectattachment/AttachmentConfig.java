/*
 * Holds the options for one launch of the attachment picker, gathered through the nested Builder.
 * Callers chain setters on Builder, then build() copies every field into the protected fields of a
 * new config. AttachmentSelectActivity.startActivity reads those fields directly and packs them
 * into Intent extras for the picker screen. Any setter left uncalled leaves its field at the Java
 * default of 0, null or false. There are no getters, so only code in this package or in subclasses
 * can read the values.
 */
package com.garbelix.multiselectattachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的附件配置
 */
public class AttachmentConfig {

    /**
     * 头部填充资源Id
     */
    protected int mNavigationResId;
    /**
     * 头部颜色
     */
    protected String mNavigationColor;

    /**
     * 头部标题文本
     */
    protected String mTitle;

    /**
     * 头部标题文本颜色
     */
    protected String mTitleColor;

    /**
     * 过滤的文件类型
     */
    protected String[] mFileTypeBytes;

    /**
     * 操作的文件夹路径
     */
    protected String mFilePath;

    /**
     * 请求码
     */
    protected int mRequestCode;

    /**
     * 已选择列表
     */
    protected ArrayList<String> mAttachmentHasSelectList;

    /**
     * 最大数量
     */
    protected int mAttachmentNumber;

    /**
     * 最大值
     */
    protected long mAttachmentLength;

    /**
     * 是否支持中文路径
     */
    protected boolean mIsSupportChina;

    /**
     * 是否支持上传空文件
     */
    protected boolean mCanUploadEmptyFile;


    /**
     * Copies each Builder field one to one. The type array and the selected list keep the same
     * references the caller passed in, so later changes the caller makes to them show up here too.
     */
    public AttachmentConfig(Builder builder) {
        this.mNavigationResId = builder.navigationResId;
        this.mNavigationColor = builder.navigationColor;
        this.mTitle = builder.title;
        this.mTitleColor = builder.titleColor;
        this.mFileTypeBytes = builder.fileTypeBytes;
        this.mFilePath = builder.filePath;
        this.mRequestCode = builder.requestCode;
        this.mAttachmentHasSelectList = builder.attachmentHasSelectList;
        this.mAttachmentNumber = builder.attachmentNumber;
        this.mAttachmentLength = builder.attachmentLength;
        this.mIsSupportChina = builder.isSupportChina;
        this.mCanUploadEmptyFile = builder.canUploadEmptyFile;
    }


    /**
     * 建造者
     */
    public static class Builder implements Serializable {

        /**
         * 头部填充资源Id
         */
        private int navigationResId;

        /**
         * 头部颜色
         */
        private String navigationColor;

        /**
         * 头部标题文本
         */
        private String title;

        /**
         * 头部标题文本颜色
         */
        private String titleColor;

        /**
         * 需要过滤的文件类型
         */
        private String[] fileTypeBytes;

        /**
         * 需要操作的文件夹路径
         */
        private String filePath;

        /**
         * 需要返回的请求码
         */
        private int requestCode;

        /**
         * 已选择的附件
         */
        private ArrayList<String> attachmentHasSelectList;

        /**
         * 最大数量
         */
        private int attachmentNumber;

        /**
         * 最大值
         */
        private long attachmentLength;

        /**
         * 是否支持中文路径
         */
        private boolean isSupportChina;

        /**
         * 是否支持上传空文件
         */
        private boolean canUploadEmptyFile;


        /**
         * 设置头部填充资源Id
         */
        public Builder setNavigationResId(int navigationResId) {
            this.navigationResId = navigationResId;
            return this;
        }

        /**
         * 设置头部颜色
         */
        public Builder setNavigationColor(String navigationColor) {
            this.navigationColor = navigationColor;
            return this;
        }

        /**
         * 设置头部标题文本
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置 头部标题文本颜色
         */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * 设置文件类型
         */
        public Builder setFileType(String[] fileType) {
            // The picker hands these entries to CustomFileFilter, and a null or empty array makes
            // it fall back to AttachmentUtils.DEFAULT_FILE_TYPE_BYTES.
            this.fileTypeBytes = fileType;
            return this;
        }

        /**
         * 设置文件夹路径
         */
        public Builder setFilePath(String filePath) {
            // A null or empty path makes the picker start at the external storage root.
            this.filePath = filePath;
            return this;
        }

        /**
         * 设置start Activity 的请求码
         */
        public Builder setActivityRequestCode(int requestCode) {
            // This value is passed to startActivityForResult, so the caller's onActivityResult
            // must match on the same value.
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 设置已选择的附件
         */
        public Builder setAttachmentHasSelect(ArrayList<String> attachmentHasSelect) {
            // Entries are compared with absolute file paths when the picker adds or removes a
            // selection, and a null list starts with nothing selected.
            this.attachmentHasSelectList = attachmentHasSelect;
            return this;
        }

        /**
         * 设置最大数量
         */
        public Builder setAttachmentNumber(int attachmentNumber) {
            // Sets the upper bound on selected paths. The picker refuses a new selection once the
            // list size reaches this bound, so 0, the value when unset, blocks every selection.
            this.attachmentNumber = attachmentNumber;
            return this;
        }

        /**
         * 设置最大值 M
         */
        public Builder setAttachmentLength(long attachmentLength) {
            // The value is in megabytes, because the picker compares file length with this value
            // times 1024 * 1024. For example, 5 allows files up to 5242880 bytes.
            this.attachmentLength = attachmentLength;
            return this;
        }

        /**
         * 设置是否支持中文路径
         */
        public Builder setAttachmentSupportChina(boolean isSupportChina) {
            // When false, a file whose name or absolute path AttachmentUtils.isFileChz flags as
            // holding Chinese text cannot be selected.
            this.isSupportChina = isSupportChina;
            return this;
        }

        /**
         * 设置是否允许上传空文件
         */
        public Builder setAttachmentCanUploadEmptyFile(boolean canUploadEmptyFile) {
            // When false, clicking a file whose length is 0 or less is refused with a toast.
            this.canUploadEmptyFile = canUploadEmptyFile;
            return this;
        }

        /**
         * Each call makes a new config from the Builder's current values, so one Builder can
         * produce several configs.
         */
        public AttachmentConfig build() {
            return new AttachmentConfig(this);
        }
    }
}
