/*
 * Finds an implementation of the given interface through ServiceLoader and returns it. When
 * several are registered, the loop keeps the last one found. When none is, it shows a toast naming
 * the class and returns null, so callers must check for null.
 */
package com.mellano.module_common.auto_service;

import android.content.Context;

import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.Iterator;
import java.util.ServiceLoader;

public class AutoServiceManager {

    /**
     * 服务提供者
     */
    public static <T> T getAutoService(Context context, Class<T> tClass) {

        ServiceLoader<T> serviceLoader = ServiceLoader.load(tClass);
        Iterator<T> iterator = serviceLoader.iterator();

        T autoService = null;
        while (iterator.hasNext()){
            autoService = iterator.next();
        }
        if (autoService == null) {
            ToastShow.info(context, tClass.getName()+ "未注册");
            return null;
        }
        LoggerUtils.logD("AutoService", "tClass:"+tClass.getName());
        return autoService;
    }
}
