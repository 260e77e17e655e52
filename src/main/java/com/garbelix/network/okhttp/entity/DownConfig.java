/*
 * Holds the settings for one download and is built with the same chained Builder pattern as the
 * request config. DownLoadManager reads url and queryParams to form the URL, merges headers with
 * the global headers, and writes into file. It also uses startsPoint both for the Range header and
 * as the write offset, deletes the old file at construction when delLastFile is set, and uses
 * timeOut for all three client timeouts. The maps are passed by reference from Builder to config,
 * not copied.
 */
package com.garbelix.network.okhttp.entity;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:下载 文件配置文件
 */
public class DownConfig {
    public static class Builder implements Serializable {
        private String url;
        /**
         * Starts as an empty map, so headers and queryParams are non-null unless a setter passes
         * null.
         */
        private Map<String, String> headers = new HashMap<>();
        private Map<String, String> queryParams = new HashMap<>();
        private Object tag;
        private File file;
        /**
         * Defaults to true, so an existing file at the target path is deleted when a
         * DownLoadManager is built.
         */
        private boolean delLastFile = true;
        private long startsPoint = 0;
        /**
         * Left at 0 unless set; DownLoadManager replaces any value of 0 or less with 360 seconds.
         */
        private long timeOut;

        /**
         * 设置 url
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置 头
         */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * 设置 url参数
         */
        public Builder setQueryParams(Map<String, String> params) {
            this.queryParams = params;
            return this;
        }

        /**
         * 设置 TAG
         */
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }


        /**
         * 设置 下载文件
         */
        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        /**
         * 设置 是否删除上次的下载文件
         */
        public Builder setDelLastFile(boolean isDelLastFile) {
            this.delLastFile = isDelLastFile;
            return this;
        }


        /**
         * 设置 下载文件的起始点 默认从0开始
         */
        public Builder setStartsPoint(long startsPoint) {
            // A positive value also makes DownLoadManager require a 206 response before it writes
            // anything.
            this.startsPoint = startsPoint;
            return this;
        }

        /**
         * 超时时间
         */
        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * 构造配置信息实体
         */
        public DownConfig build() {
            // Each call returns a new DownConfig that shares this Builder's map instances.
            return new DownConfig(this);
        }
    }

    public String url;
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public Object tag;
    public File file;
    public boolean delLastFile;
    public long startsPoint;
    public long timeOut;


    /**
     * 使用 构造器 构造的实体
     */
    public DownConfig(Builder builder) {
        // Every Builder field has to be copied here; one that is left out stays at its Java
        // default in the config.
        this.url = builder.url;
        this.headers = builder.headers;
        this.queryParams = builder.queryParams;
        this.tag = builder.tag;
        this.file = builder.file;
        this.delLastFile = builder.delLastFile;
        this.startsPoint = builder.startsPoint;
        this.timeOut = builder.timeOut;
    }
}
