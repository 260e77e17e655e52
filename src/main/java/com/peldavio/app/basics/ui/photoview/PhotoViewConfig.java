/*
 * Holds the options for opening PhotoViewActivity, built through its Builder, and defines the
 * Intent extra keys. PhotoViewActivity.startActivity writes those keys and initView reads them
 * back.
 */
package com.peldavio.app.basics.ui.photoview;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoViewConfig {
    public final static String DATA_KEY="list";
    public final static String CUR_POSITION_KEY="position";
    public final static String RES_ID="resId";

    protected ArrayList<String> mList;
    protected int mCurrentPosition;
    protected String mTitle;

    protected int mResId;


    public PhotoViewConfig(Builder builder) {
        mList = builder.list;
        mCurrentPosition = builder.currentPosition;
        mTitle = builder.title;
        mResId = builder.resId;
    }


    /**
     * Unset fields keep their defaults: a null list and title, position 0 and resource id 0. build
     * copies the current values into a new PhotoViewConfig, so later setter calls do not change
     * configs already built.
     */
    public static class Builder implements Serializable {
        private ArrayList<String> list;
        private int currentPosition = 0;
        private String title;
        private int resId = 0;

        public Builder setDataList(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public Builder setCurPosition(int position) {
            this.currentPosition = position;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public PhotoViewConfig build() {
            return new PhotoViewConfig(this);
        }

    }
}
