/*
 * Builds and runs a single Glide request for an ImageView. ConfigBuilder collects a weakly held
 * context, one or more image sources, placeholder and error images and a callback; its into or
 * clear call sets the target, copies the builder into a new ImageLoaderConfig and runs the
 * matching private method. The private into picks one source by priority, appends the token from
 * ImageLoaderManager to HTTP URLs, and attaches a CustomRequestListener that forwards Glide
 * success and failure to the IImageLoaderCallback. Every Glide call is guarded by checkContext, so
 * nothing is issued for a collected context or a destroyed Activity.
 */
package com.peldavio.app.basics.utils.picture.show;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * <pre>
 * desc   : 加载图片的相关配置参数
 * </pre>
 */
public class ImageLoaderConfig {

    private static final String TAG = "ImageLoaderConfig";

    /**
     * 上下文
     */
    private final WeakReference<Context> mContext;
    /**
     * 存放图片的控件
     */
    private final ImageView mTarget;
    /**
     * 图片的地址
     */
    private String mUrl;
    /**
     * 图片的资源
     */
    private final int mResId;
    /**
     * 图片的uri
     */
    private final Uri mUri;
    /**
     * 本地图片
     */
    private final File mFile;
    /**
     * 默认的替换图
     */
    private final int mPlaceHolderResId;
    /**
     * 错误的替换图
     */
    private final int mErrorResId;
    /**
     * 返回调用
     */
    private final IImageLoaderCallback mCallback;

    /**
     * Copies every builder field, so later changes to the builder do not affect this config; mUrl
     * stays non-final because into rewrites it.
     */
    public ImageLoaderConfig(ConfigBuilder builder) {
        mContext = builder.context;
        mUrl = builder.url;
        mResId = builder.resId;
        mFile = builder.file;
        mUri = builder.uri;
        mTarget = builder.target;
        mPlaceHolderResId = builder.placeHolderResId;
        mErrorResId = builder.errorResId;
        mCallback = builder.callback;
    }

    /**
     * with方法传入了Activity、Fragment或是FragmentActivity 时，图片的的生命周期会受调用上下文的生命周期影响；
     * 当传入了ApplicationContext，调用上下文的生命周期会受图片生命周期或者说整个应用的生命周期影响
     */
    private void into() {
        // A null ImageView passed to the builder ends here with no request and no log.
        if (mContext == null || mTarget == null) {
            return;
        }
        // The context may already be collected and be null here; each branch checks it through
        // checkContext before touching Glide.
        final Context context = mContext.get();
        final CustomRequestListener listener = new CustomRequestListener(mCallback);
        // 日志中输出的地址，不带token
        String logUrl = mUrl;

        // Sources are tried in a fixed order: resource id above 0, then an existing regular file,
        // then a Uri, then the URL string. For example, with resId 5 and a URL both set, only the
        // resource loads and the URL is ignored.
        if (mResId > 0) {
            // Placeholder and error images are applied only as a pair; if just one of them is
            // above 0, neither is set.
            if (mPlaceHolderResId > 0 && mErrorResId > 0) {
                if (checkContext(context)) {
                    Glide.with(context)
                            .load(mResId)
                            .placeholder(mPlaceHolderResId)
                            .error(mErrorResId)
                            .listener(listener)
                            .into(mTarget);
                }
            } else if (checkContext(context)) {
                Glide.with(context)
                        .load(mResId)
                        .listener(listener)
                        .into(mTarget);
            }
        } else if (mFile != null && mFile.isFile()) {
            // This branch runs only for an existing regular file; a missing file or a directory
            // falls through to the Uri and URL branches.
            if (mPlaceHolderResId > 0 && mErrorResId > 0) {
                if (checkContext(context)) {
                    Glide.with(context)
                            .load(mFile)
                            .placeholder(mPlaceHolderResId)
                            .error(mErrorResId)
                            .listener(listener)
                            .into(mTarget);
                }
            } else if (checkContext(context)) {
                Glide.with(context)
                        .load(mFile)
                        .listener(listener)
                        .into(mTarget);
            }
        } else if (mUri != null) {
            if (mPlaceHolderResId > 0 && mErrorResId > 0) {
                if (checkContext(context)) {
                    Glide.with(context)
                            .load(mUri)
                            .placeholder(mPlaceHolderResId)
                            .error(mErrorResId)
                            .listener(listener)
                            .into(mTarget);
                }
            } else if (checkContext(context)) {
                Glide.with(context)
                        .load(mUri)
                        .listener(listener)
                        .into(mTarget);
            }
        } else {
            mUrl = StringUtils.removeEscapeString(mUrl);
            // logUrl is taken before the token is added, so the debug log never shows the token.
            logUrl = mUrl;
            if (!StringUtils.isEmpty(ImageLoaderManager.IMAGE_LOADER_TOKEN, mUrl) && mUrl.startsWith("http")) {
                mUrl += (mUrl.contains("?") ? "&" : "?") + "token=" + ImageLoaderManager.IMAGE_LOADER_TOKEN;
            }
            if (mPlaceHolderResId > 0 && mErrorResId > 0) {
                if (checkContext(context)) {
                    Glide.with(context)
                            .load(mUrl)
                            .placeholder(mPlaceHolderResId)
                            .error(mErrorResId)
                            .listener(listener)
                            .into(mTarget);
                }
            } else if (checkContext(context)) {
                Glide.with(context)
                        .load(mUrl)
                        .listener(listener)
                        .into(mTarget);
            }
        }

        // For resource, file and Uri loads this logs the URL field as given to the builder,
        // possibly null.
        LoggerUtils.logD(TAG, "图片框架 mUrl：" + logUrl);
    }

    /**
     * 加载图片的回调事件
     */
    private static class CustomRequestListener implements RequestListener<Drawable> {
        /**
         * 加载图片的回调操作
         */
        private final IImageLoaderCallback mCallback;

        /**
         * A null callback is allowed; both listener methods check it before use.
         */
        public CustomRequestListener(IImageLoaderCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (mCallback != null) {
                mCallback.imgShowFailed();
            }
            LoggerUtils.logD(TAG, "图片框架 onLoadFailed方法..." + (e != null ? e.getMessage() : ""));
            // Returning false leaves Glide to handle the failure itself, so the error image, if
            // set, is still shown.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (mCallback != null) {
                mCallback.imgShowSuccess();
            }
            LoggerUtils.logD(TAG, "图片框架 onResourceReady方法resource..." + resource);
            // Returning false lets Glide place the drawable into the ImageView as usual.
            return false;
        }
    }

    /**
     * 不使用该 ImageLoaderConfig
     */
    private void clear() {
        // Clearing uses the same guards as loading, so a collected context or destroyed Activity
        // skips the Glide clear.
        if (mContext == null || mTarget == null) {
            return;
        }
        final Context context = mContext.get();
        if (checkContext(context)) {
            Glide.with(context).clear(mTarget);
        }
    }

    /**
     * 判断当前上下文是否可用
     *
     * @param context 上下文
     */
    private boolean checkContext(Context context) {
        // Only Activity contexts get a liveness check; an Application or other context is always
        // treated as usable.
        if (context == null) {
            return false;
        }
        // 如果这个上下文是 Activity 类型，就判断下是否已经销毁
        if (context instanceof Activity) {
            return ActivityStatusUtils.isActivityIsAlive((Activity) context);
        }
        return true;
    }

    /**
     * Each load overload fills its own field, so several sources can be set at once; into decides
     * which one wins.
     */
    public static class ConfigBuilder {
        /**
         * 上下文
         */
        private final WeakReference<Context> context;
        /**
         * 存放图片的控件
         */
        private ImageView target;
        /**
         * 图片的地址
         */
        private String url;
        /**
         * 图片的资源
         */
        private int resId;
        /**
         * 图片的uri
         */
        private Uri uri;
        /**
         * 本地图片
         */
        private File file;
        /**
         * 默认的替换图
         */
        private int placeHolderResId;
        /**
         * 错误的替换图
         */
        private int errorResId;
        /**
         * 返回调用
         */
        private IImageLoaderCallback callback;

        public ConfigBuilder(Context context) {
            // Holding the context weakly keeps the builder and its configs from keeping an
            // Activity alive.
            this.context = new WeakReference<>(context);
        }

        /**
         * 加载图片的地址
         *
         * @param url 加载图片的地址
         */
        public ConfigBuilder load(String url) {
            this.url = url;
            return this;
        }

        /**
         * 加载图片的本地地址
         *
         * @param file 加载图片的本地地址
         */
        public ConfigBuilder load(File file) {
            this.file = file;
            return this;
        }

        /**
         * 加载图片的资源id
         *
         * @param resId 加载图片的资源id
         */
        public ConfigBuilder load(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * 加载图片的uri
         *
         * @param uri 加载图片的uri
         */
        public ConfigBuilder load(Uri uri) {
            this.uri = uri;
            return this;
        }

        /**
         * 设置默认的替换图
         *
         * @param resId 默认的替换图
         */
        public ConfigBuilder placeholder(int resId) {
            this.placeHolderResId = resId;
            return this;
        }

        /**
         * 设置错误的替换图
         *
         * @param resId 错误的替换图
         */
        public ConfigBuilder error(int resId) {
            this.errorResId = resId;
            return this;
        }

        /**
         * 加载图片的回调操作
         *
         * @param callback 加载图片的回调操作
         */
        public ConfigBuilder callBack(IImageLoaderCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds a fresh ImageLoaderConfig, so the same builder can load into several
         * ImageViews.
         */
        public void into(ImageView iv) {
            target = iv;
            ImageLoaderConfig config = new ImageLoaderConfig(this);
            config.into();
        }

        /**
         * Only the context and target matter here; the source, placeholder and callback fields are
         * copied but unused by clear.
         */
        public void clear(ImageView iv) {
            target = iv;
            ImageLoaderConfig config = new ImageLoaderConfig(this);
            config.clear();
        }
    }

}
