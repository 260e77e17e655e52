/*
 * A process-wide event bus: post pushes non-null objects through one serialized PublishSubject,
 * and subscribers pick out their type. saveDisposable groups subscriptions under a key, and
 * dispose(key) cancels them together.
 */
package com.garbelix.communication.rx_java;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxJava 消息总线：post 发送，doDisposable 按类型订阅；订阅以 key 保存，dispose(key) 一并取消
 */
public class RxBus {

    /**
     * toSerialized lets post run from several threads; a PublishSubject only reaches current
     * subscribers, so messages posted earlier are lost.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> mDisposables = new HashMap<>();

    private static class Holder {
        /**
         * Built on first getInstance, once, by JVM class initialisation.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    private RxBus() {
    }

    /**
     * 发送消息
     */
    public void post(Object msg) {
        // RxJava 2 rejects null in onNext, so null messages are dropped instead.
        if (msg != null) {
            mSubject.onNext(msg);
        }
    }

    /**
     * 某一类型的消息
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType passes instances of type and of its subtypes.
        return mSubject.ofType(type);
    }

    /**
     * 订阅某一类型的消息，在 scheduler 上接收
     */
    public <T> Disposable doDisposable(Class<T> type, Scheduler scheduler, Consumer<T> next, Consumer<Throwable> error) {
        return toObservable(type).observeOn(scheduler).subscribe(next, error);
    }

    /**
     * 以 key 保存订阅
     */
    public synchronized void saveDisposable(Object key, Disposable disposable) {
        if (key == null || disposable == null) {
            return;
        }
        CompositeDisposable composite = mDisposables.get(key);
        if (composite == null) {
            composite = new CompositeDisposable();
            mDisposables.put(key, composite);
        }
        composite.add(disposable);
    }

    /**
     * 取消 key 下保存的所有订阅
     */
    public synchronized void dispose(Object key) {
        if (key == null) {
            return;
        }
        // Removing the entry lets a later saveDisposable under this key start a fresh composite
        // instead of one already disposed.
        CompositeDisposable composite = mDisposables.remove(key);
        if (composite != null) {
            composite.dispose();
        }
    }
}
