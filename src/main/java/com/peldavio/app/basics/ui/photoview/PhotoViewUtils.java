/*
 * Static helpers that open PhotoViewActivity for a single image path or for a list of paths with a
 * start index.
 */
package com.peldavio.app.basics.ui.photoview;

import android.content.Context;

import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;

public class PhotoViewUtils {

    /**
     * 查看单张图片
     */
    public static void lookImage(Context context, String imagePath) {
        // An empty path opens nothing; otherwise the path becomes a one-item list shown at index
        // 0.
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        list.add(imagePath);

        lookImage(context, list, 0);
    }

    /**
     * 查看多张图片
     * @param list 图片列表
     * @param position 当前显示位置
     */
    public static void lookImage(Context context, ArrayList<String> list, int position) {
        if (context == null) {
            return;
        }

        // Nothing opens unless CollectionUtils.canOperations accepts the list and position. The
        // builder leaves the title and resource id at their defaults.
        if (!CollectionUtils.canOperations(list, position)) {
            return;
        }

        PhotoViewActivity.startActivity(context, new PhotoViewConfig.Builder()
                .setDataList(list)
                .setCurPosition(position)
                .build());
    }
}
