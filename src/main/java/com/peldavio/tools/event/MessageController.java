/*
 * A process-wide event bus held as one lazily created instance. register passes the owner to
 * MessageEventHelper.traversal, and each MessageReflectInfo the helper hands back is kept strongly
 * in a list under the owner and weakly in a list under its event class. post looks up the exact
 * runtime class of the event and invokes each live info on the calling thread, while post2main
 * defers that call to the main looper. unregister drops the owner's strong list and its weak
 * entries. Both maps are read and written only under writeLock.
 */
package com.peldavio.tools.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 使用Java自带的反射对注册观察者进行查询
 *
 * 消息辅助工具类，将复杂的取对象进行统一化管理
 */
public class MessageController {
    private final static String TAG = "MessageController";

    /**
     * The holder class is initialised on the first call, which creates the single instance; class
     * initialisation makes that happen once even across threads.
     */
    public static MessageController getInstance() {
        return MessageController.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MessageController INSTANCE = new MessageController();
    }

    /*
     * Message Log Interface
     */

    private void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    /*
     * Handler
     */

    //在主线程创建一个Handler，用于将Event投递到主线程
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /*
     * Message Publisher
     */

    private final Map<Object, LinkedList<MessageReflectInfo>> tagMap = new HashMap<>();  // Message and Subscriber
    /**
     * Only weak references here; tagMap holds the strong ones, and unregister also drops the
     * owner's entries from this map.
     */
    private final Map<Class<?>, LinkedList<WeakReference<MessageReflectInfo>>> eventMap = new HashMap<>();  // Event and function
    /**
     * post also holds this lock while subscribers run, so a slow subscriber delays register,
     * unregister and other posts.
     */
    private final Object writeLock = new Object();//写锁

    //注销订阅者
    public void unregister(Object owner) {
        synchronized (writeLock) {
            // The owner's eventMap entries are dropped here; each list is replaced by a filtered copy
            // so that a post already iterating the old list is not disturbed.
            LinkedList<MessageReflectInfo> removed = tagMap.remove(owner);
            if (removed != null) {
                for (MessageReflectInfo info : removed) {
                    LinkedList<WeakReference<MessageReflectInfo>> weakList = eventMap.get(info.getEventClz());
                    if (weakList == null) {
                        continue;
                    }
                    LinkedList<WeakReference<MessageReflectInfo>> kept = new LinkedList<>();
                    for (WeakReference<MessageReflectInfo> ref : weakList) {
                        if (ref.get() != info) {
                            kept.add(ref);
                        }
                    }
                    eventMap.put(info.getEventClz(), kept);
                }
            }
            // owner must not be null, since its class is read for the log even when it was never
            // registered.
            log("注销：%s", owner.getClass().getSimpleName());
        }
    }

    //注册订阅者：遍历其订阅方法，按订阅者和Event类型分别记录
    public void register(Object owner) {
        ValueCallback<MessageReflectInfo> callback = new ValueCallback<MessageReflectInfo>() {
            @Override
            public void onReceiveValue(MessageReflectInfo value) {
                synchronized (writeLock) {
                    Class<?> eventClz = value.getEventClz();

                    //订阅者持有其订阅方法的强引用
                    LinkedList<MessageReflectInfo> messageReflectList = tagMap.get(owner);
                    if (messageReflectList == null) {
                        messageReflectList = new LinkedList<>();
                        tagMap.put(owner, messageReflectList);
                    }
                    messageReflectList.addLast(value);

                    //按Event类型保存订阅方法的弱引用，发送消息时据此回调
                    LinkedList<WeakReference<MessageReflectInfo>> messageReflectWeakList = eventMap.get(eventClz);
                    if (messageReflectWeakList == null) {
                        messageReflectWeakList = new LinkedList<>();
                        eventMap.put(eventClz, messageReflectWeakList);
                    }
                    // The weak entry stays reachable through the owner's tagMap list, and tagMap
                    // keeps the owner itself reachable until unregister is called.
                    messageReflectWeakList.add(new WeakReference<>(value));

                    String tagClzSimpleName = owner.getClass().getSimpleName();
                    String eventClzSimpleName = eventClz.getSimpleName();
                    log("发现订阅者：%s, 注册消息：%s", tagClzSimpleName, eventClzSimpleName);
                }
            }
        };
        MessageEventHelper.traversal(owner, callback);
    }

    //发送消息
    public void post(Object event) {
        synchronized (writeLock) {
            // Matching is by exact class: a subscriber registered for MessageEvent is not called
            // when a subclass of it is posted.
            LinkedList<WeakReference<MessageReflectInfo>> messageReflectList = eventMap.get(event.getClass());
            if (messageReflectList == null) {
                return;
            }
            for (WeakReference<MessageReflectInfo> infoWeak : messageReflectList) {
                MessageReflectInfo info = infoWeak.get();
                if (info == null) {
                    continue;
                }
                // Each subscriber runs synchronously on the posting thread, in registration order.
                info.onEvent(event);
            }
        }
    }

    //发送消息到主线程
    public void post2main(Object event) {
        // Returns at once; the event is delivered later from the main thread's queue.
        mainHandler.post(() -> post(event));
    }

}
