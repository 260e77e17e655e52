package com.peldavio.app.basics.utils.picture.show;

import android.content.ComponentCallbacks2;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * <pre>
 * desc   : 图片框架的配置类
 * </pre>
 */
public class ImageLoaderManager {

    /**
     * 用户相关token
     */
    public static String IMAGE_LOADER_TOKEN = null;

    /**
     * 网络图片请求下发的token
     * @param token
     */
    public static void setToken(String token) {
        // Read on every url load, so a change affects only later loads; null disables the token.
        IMAGE_LOADER_TOKEN = token;
    }

    /**
     * with方法传入了Activity、Fragment或是FragmentActivity 时，图片的的生命周期会受调用上下文的生命周期影响；
     * 当传入了ApplicationContext，调用上下文的生命周期会受图片生命周期或者说整个应用的生命周期影响
     *
     * @param context 上下文
     */
    public static ImageLoaderConfig.ConfigBuilder with(Context context) {
        return new ImageLoaderConfig.ConfigBuilder(context);
    }

    /**
     * <br/>TRIM_MEMORY_COMPLETE：内存不足，并且该进程在后台进程列表最后一个，马上就要被清理
     * <br/>TRIM_MEMORY_MODERATE：内存不足，并且该进程在后台进程列表的中部
     * <br/>TRIM_MEMORY_BACKGROUND：内存不足，并且该进程是后台进程
     * <br/>TRIM_MEMORY_UI_HIDDEN：内存不足，并且该进程的UI已经不可见
     * <br/>TRIM_MEMORY_RUNNING_CRITICAL：内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存
     * <br/>TRIM_MEMORY_RUNNING_LOW：内存不足(后台进程超过3个)，并且该进程优先级比较高，需要清理内存
     * <br/>TRIM_MEMORY_RUNNING_MODERATE：内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存
     *
     * @param context 上下文
     * @param level   {@link ComponentCallbacks2} 中的内存级别
     */
    public static void onTrimMemory(Context context, int level) {
        if (context == null) {
            return;
        }
        // When the UI is hidden the whole memory cache is cleared first; at other levels only
        // trimMemory runs.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(context).clearMemory();
        }
        Glide.get(context).trimMemory(level);
    }

    /**
     * 在Application中，复写onLowMemory() 和 onTrimMemory()，
     * 当系统内存不足时，需要清除在内存中的Glide缓存，调用glide.onLowMemory() 和 glide.onTrimMemory()清除内存中的缓存
     *
     * @param context 上下文
     */
    public static void onLowMemory(Context context) {
        if (context == null) {
            return;
        }
        // Clears only the in-memory caches.
        Glide.get(context).clearMemory();
    }
}
