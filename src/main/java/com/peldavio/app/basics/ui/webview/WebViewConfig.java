/*
 * Carries the navigation-bar resource id or color, the URL, the title and the title flag into
 * WebViewActivity. Values are collected on the fluent Builder, and build copies them into a new
 * WebViewConfig. skipToActivity reads the protected fields from the same package and copies them
 * into intent extras.
 */
package com.peldavio.app.basics.ui.webview;

import java.io.Serializable;

public class WebViewConfig {
    protected int mNarResId;
    protected String mNarColor;
    protected String mUrl;
    protected boolean mUseTitle;
    protected String mTitle;

    /**
     * Copies the builder's current values, so later builder changes do not affect this instance.
     */
    public WebViewConfig(Builder mBuilder){
        this.mNarResId = mBuilder.narResId;
        this.mNarColor = mBuilder.narColor;
        this.mUrl = mBuilder.url;
        this.mTitle = mBuilder.title;
        this.mUseTitle = mBuilder.useTitle;
    }

    public static class Builder implements Serializable{

        private int narResId;// 导航条资源Id
        private String narColor;// 导航条颜色
        private String url;// 要显示的url
        private String title;
        private boolean useTitle;

        /**
         * Each setter returns the same builder so calls can be chained before build.
         */
        public Builder setNarResId(int narResId) {
            this.narResId = narResId;
            return this;
        }

        public Builder setNarColor(String narColor) {
            this.narColor = narColor;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * When true, the page's own title replaces the activity title once it loads.
         */
        public Builder setUseWebViewTitle(boolean useTitle) {
            this.useTitle = useTitle;
            return this;
        }

        public WebViewConfig build() {
            return new WebViewConfig(this);
        }
    }
}
