/*
 * Event bus keyed by a string mode. register creates a MutableLiveData for the mode, finds a
 * one-argument @Subscribe method on the object's class chain by reflection, and observes with the
 * given lifecycle owner so each value is passed to that method. The send methods deliver only to
 * modes that are already registered. Methods are cached per declaring class and shared across
 * modes, so an object registered under several modes gets the same method for each.
 */
package com.garbelix.communication.live_data;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.garbelix.communication.api.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {

    private final Map<Class<?>, Method> mMethod = new HashMap<>();
    private final HashMap<String, MutableLiveData<Object>> mBus;

    private LiveDataBus() {
        mBus = new HashMap<>();
    }

    public static LiveDataBus getInstance() {
        return ViewHolder.INSTANCE;
    }

    private static class ViewHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    private synchronized MutableLiveData<Object> getLiveData(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return null;
        }
        return mBus.get(mode);
    }

    public synchronized void register(String mode, Object object, LifecycleOwner lifecycleOwner) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (object == null) {
            return;
        }
        if (lifecycleOwner == null) {
            return;
        }
        if (!mBus.containsKey(mode)) {
            mBus.put(mode, new MutableLiveData<>());
        }
        //获取带有注解的方法
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method == null) {
                    continue;
                }
                Subscribe annotation = method.getAnnotation(Subscribe.class);
                if (annotation == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    continue;
                }
                // A class scanned earlier keeps its cached method; later matches in it are
                // ignored.
                if (mMethod.containsKey(clazz)) {
                    continue;
                }
                method.setAccessible(true);
                mMethod.put(clazz, method);
            }
        }
        //获取对应的LiveData并注册监听
        MutableLiveData<Object> liveData = getLiveData(mode);
        if (liveData == null) {
            return;
        }
        //注册监听
        Method found = null;
        // The nearest class with a cached method wins, so a subclass method beats a superclass
        // one; with none found the observer does nothing.
        for (Class<?> c = object.getClass(); found == null && c != null; c = c.getSuperclass()) {
            found = mMethod.get(c);
        }
        final Method method = found;
        // The observer receives an already-set value at once and is removed when the owner is
        // destroyed.
        liveData.observe(lifecycleOwner, o -> {
            if (method == null) {
                return;
            }
            if (o == null) {
                o = new Object();
            }
            try {
                method.invoke(object, o);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public synchronized void unregister(String mode, Object object) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (object == null) {
            return;
        }
        //从集合中移除
        MutableLiveData<Object> registered = mBus.get(mode);
        // The observer itself is not removed here; the mode is dropped only once no observers
        // remain.
        if (registered != null && !registered.hasObservers()) {
            mBus.remove(mode);
        }
        // Only the object's exact class is evicted; methods cached for its superclasses remain.
        mMethod.remove(object.getClass());
    }

    public void sendMsgInMainThread(String mode, Object object) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (object == null) {
            return;
        }
        MutableLiveData<Object> liveData = getLiveData(mode);
        if (liveData == null) {
            return;
        }
        // setValue must run on the main thread and dispatches synchronously.
        liveData.setValue(object);
    }

    public void sendMsgInNewThread(String mode, Object object) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (object == null) {
            return;
        }
        MutableLiveData<Object> liveData = getLiveData(mode);
        if (liveData == null) {
            return;
        }
        // postValue works from any thread; delivery happens on the main thread, and of several
        // values posted before then only the last arrives.
        liveData.postValue(object);
    }
}
