/*
 * Turns an Observable of response strings into NetworkCallback events: it calls onStart,
 * subscribes on a new thread, and delivers results on the Android main thread, or on another new
 * thread when config.threadType is THREAD_NEW. A non-empty string goes to onSuccess, an empty one
 * and any error go to onFailed, and each raw string is passed to the debug log.
 */
package com.garbelix.network.observer;

import com.garbelix.network.ThreadType;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe : 自定义Observer
 */
public class CustomObserver {
    //创建Observer
    public static <T>void createObserver(Observable<String> observable, OkHttpClientConfig config,final boolean isDebug,final NetworkCallback<T> callback) {
        // When any input is null the method returns before onStart or subscribing, so the callback
        // hears nothing at all.
        if (observable == null || config == null || callback == null) {
            return;
        }
        Scheduler threadMain = AndroidSchedulers.mainThread();
        Scheduler threadNew = Schedulers.newThread();
        Scheduler observerOn = threadMain;
        // Any other threadType, including an unset one, keeps delivery on the main thread.
        if (config.threadType == ThreadType.THREAD_NEW) {
            observerOn = threadNew;
        }
        //开始预请求
        callback.onStart();
        //创建Observer
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String json) {
                if (OkHttpUtils.isNetworkEmpty(json)) {
                    callback.onFailed("网络请求onNext方法返回字符串为空");
                } else {
                    callback.onSuccess(isDebug,config, json);
                }
                OkHttpUtils.logOkhttp("NetworkCallback", isDebug,"原始报文json:" + json);
            }
            // onComplete does nothing, so the callback's outcome comes only from onNext or
            // onError.
            @Override
            public void onError(Throwable e) {
                callback.onFailed(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        };
        //订阅
        observable.subscribeOn(Schedulers.newThread()).observeOn(observerOn).subscribe(observer);
    }
}
