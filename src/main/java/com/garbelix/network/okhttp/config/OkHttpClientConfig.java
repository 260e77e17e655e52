/*
 * Collects the settings for one HTTP request through a chained Builder and then freezes them into
 * public fields of OkHttpClientConfig. Each setter stores its argument and returns the same
 * Builder, so calls can be chained and the last call for a field wins. build() hands the Builder
 * to the constructor, which copies every field across. Map fields are copied by reference, so the
 * config shares the same map instances the Builder held, and later edits to a map passed to a
 * setter show up in every config built from it.
 */
package com.garbelix.network.okhttp.config;

import com.garbelix.network.ThreadType;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:配置文件
 */
public class OkHttpClientConfig {
    public static class Builder implements Serializable {
        private String url;
        /**
         * Starts as an empty map, so a config built without setHeaders has a non-null, empty map;
         * setHeaders replaces this reference, and passing null leaves the field null.
         */
        private Map<String, String> headers = new HashMap<>();
        private Map<String, String> queryParams = new HashMap<>();
        private Map<String, String> params = new HashMap<>();
        private String json;
        /**
         * Unlike the other maps, this has no default and stays null unless setFileMap is called.
         */
        private Map<String, String> fileMap;
        private Object tag;
        private ThreadType threadType;
        private File file;
        /**
         * Defaults to true, so the previous download file is removed unless the caller turns it
         * off.
         */
        private boolean delLastFile = true;
        private String fileKey;
        /**
         * Byte offset where a download starts; zero means from the beginning of the file.
         */
        private long startsPoint = 0;
        /**
         * Defaults to true, like delLastFile; both keep their default only when their setter is
         * never called.
         */
        private boolean dealWithCode = true;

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
         * 设置 表单参数
         */
        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * 设置 json
         */
        public Builder setJson(String json) {
            this.json = json;
            return this;
        }

        /**
         * 设置 文件
         */
        public Builder setFileMap(Map<String, String> fileMap) {
            this.fileMap = fileMap;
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
         * 设置 线程
         */
        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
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
         * 设置 接收文件，服务器对应的key值
         */
        public Builder setFileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        /**
         * 设置 下载文件的起始点 默认从0开始
         */
        public Builder setStartsPoint(long startsPoint) {
            this.startsPoint = startsPoint;
            return this;
        }

        /**
         * 处理结果的层级，默认为true
         */
        public Builder setDealWithCode(boolean dealWithCode) {
            this.dealWithCode = dealWithCode;
            return this;
        }

        /**
         * 构造配置信息实体
         */
        public OkHttpClientConfig build() {
            // Can be called more than once; each call returns a new config, but all of them share
            // the Builder's map instances.
            return new OkHttpClientConfig(this);
        }
    }


    /**
     * Public and mutable, so code holding a config can change any setting after build().
     */
    public ThreadType threadType;
    public String url;
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public Map<String, String> params;
    public String json;
    public Map<String, String> fileMap;
    public Object tag;
    public File file;
    public String fileKey;
    public boolean delLastFile;
    public long startsPoint;
    public boolean dealWithCode;


    /**
     * 使用 构造器 构造的实体
     */
    public OkHttpClientConfig(Builder builder) {
        // Field-by-field copy: a field added to Builder must also be copied here, or it will not
        // reach the config.
        this.url = builder.url;
        this.headers = builder.headers;
        this.queryParams = builder.queryParams;
        this.params = builder.params;
        this.json = builder.json;
        this.fileMap = builder.fileMap;
        this.tag = builder.tag;
        this.threadType = builder.threadType;
        this.fileKey = builder.fileKey;
        this.file = builder.file;
        this.delLastFile = builder.delLastFile;
        this.startsPoint = builder.startsPoint;
        this.dealWithCode = builder.dealWithCode;
    }
}
