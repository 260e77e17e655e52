/*
 * Schedules a Runnable onto an RxJava scheduler (the Android main thread, a new thread, the io
 * pool or the computation pool), optionally after a delay in whole seconds. Each public method
 * passes its task to one of two rxJavaThread overloads, which build a one-shot Observable whose
 * completion signal reaches the target thread and runs the task there.
 */
package com.garbelix.thread;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static Disposable DISPOSABLE;

    /**
     * android主线程
     * runnable 执行内容
     */
    public static void runOnAndroidUiThread(final Runnable runnable) {
        rxJavaThread(runnable, AndroidSchedulers.mainThread());
    }

    /**
     * android主线程
     * runnable 执行内容
     */
    public static void runOnAndroidUiThreadDelay(final Runnable runnable, int time) {
        rxJavaThread(runnable, time);
    }

    /**
     * 新子线程
     * runnable 执行内容
     */
    public static void runOnNewThread(final Runnable runnable) {
        rxJavaThread(runnable, Schedulers.newThread());
    }

    /**
     * io线程
     * runnable 执行内容
     */
    public static void runOnIoThread(final Runnable runnable) {
        rxJavaThread(runnable, Schedulers.io());
    }

    /**
     * cpu线程
     * runnable 执行内容
     */
    public static void runOnCpuThread(final Runnable runnable) {
        rxJavaThread(runnable, Schedulers.computation());
    }

    /**
     * @param runnable  执行内容
     * @param scheduler 线程
     */
    private static void rxJavaThread(final Runnable runnable, final Scheduler scheduler) {
        // A null task or scheduler is dropped silently, and nothing is scheduled.
        if (runnable == null || scheduler == null) {
            return;
        }
        // A one-element array lets the lambdas capture the subscription's Disposable and clear it
        // later.
        final Disposable[] holder = new Disposable[1];
        // empty() emits no items, only completion, so observeOn moves that completion signal, and
        // with it the doOnComplete action, onto the given scheduler.
        Observable.empty()
                .observeOn(scheduler)
                .doOnSubscribe(disposable -> holder[0] = disposable)
                .doOnComplete(() -> {
                    runnable.run();
                    // Disposal after the run is guarded so that a subscription that is already
                    // disposed is left alone.
                    if (holder[0] != null && !holder[0].isDisposed()) {
                        holder[0].dispose();
                        holder[0] = null;
                    }
                })
                .subscribe();
    }

    /**
     * @param runnable 执行内容
     * @param time     时间，单位秒
     */
    public static void rxJavaThread(final Runnable runnable, int time) {
        if (runnable == null) {
            return;
        }
        // With time 0 or -1 the task goes straight to the main thread with no timer. With time 3
        // the timer below fires after 3 seconds.
        if (time <= 0) {
            runOnAndroidUiThread(runnable);
            return;
        }
        final Disposable[] holder = new Disposable[1];
        Observable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> holder[0] = disposable)
                .doOnComplete(() -> {
                    runnable.run();
                    if (holder[0] != null && !holder[0].isDisposed()) {
                        holder[0].dispose();
                        holder[0] = null;
                    }
                })
                .subscribe();
    }
}
