/*
 * Helpers for RxJava messaging: setErrorHandler installs a global handler that prints errors
 * RxJava cannot deliver, and rxDealWithMsg subscribes through RxBus to CommunicationEntity events
 * on the main thread and reports them through IRxJavaCallback, whose methods default to no-ops.
 */
package com.garbelix.communication.rx_java;

import android.content.Context;

import com.garbelix.communication.entity.CommunicationEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxJavaManager {

    /**
     * 设置异常错误处理。
     */
    public static void setErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> e.printStackTrace());
    }

    /**
     * 处理其它模块通信的消息。
     */
    public static void rxDealWithMsg(Context context, IRxJavaCallback callback) {
        if (context == null) {
            return;
        }
        // The subscription is saved against the context through RxBus.saveDisposable; with a null
        // context nothing is subscribed.
        Disposable disposable = RxBus.getInstance().doDisposable(CommunicationEntity.class, AndroidSchedulers.mainThread(), new Consumer<CommunicationEntity>() {
            @Override
            public void accept(CommunicationEntity entity) {
                if (callback == null) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // On the first non-null entity with a callback, onSuccess runs and then this
                // consumer is handed to RxBus.dispose; null entities or a null callback leave it
                // subscribed.
                callback.onSuccess();
                RxBus.getInstance().dispose(this);
            }
        }, throwable -> {
            if (callback == null) {
                return;
            }
            callback.onFailed();
        });
        RxBus.getInstance().saveDisposable(context, disposable);
    }

    //=============================================== 接口回调 ===============================================

    public interface IRxJavaCallback {

        //处理成功
        default void onSuccess() {

        }

        //处理失败
        default void onFailed() {

        }
    }
}
