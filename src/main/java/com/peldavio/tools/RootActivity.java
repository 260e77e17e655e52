/*
 * Base activity that lets callers attach callbacks by request code instead of overriding the
 * result methods, plus a per-activity tag map and a list of back-press interceptors.
 * Activity-result callbacks are collected in a list per request code and run only on RESULT_OK,
 * yet the list is removed after any result for that code, so each registration serves one result.
 * Permission listeners are kept one per code and removed as they are delivered. On back press the
 * handlers are asked in registration order and the first that returns true consumes the event.
 */
package com.peldavio.tools;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class RootActivity extends AppCompatActivity {
    /**
     * 保存 Activity的全局Tag
     */
    private final Map<String, Object> actTags;

    /**
     * 按请求码保存的 Activity 返回结果回调
     */
    private final Map<Integer, ArrayList<ValueCallback<Pair<Integer, Intent>>>> resultCallbacks;

    /**
     * 按请求码保存的权限请求结果监听
     */
    private final Map<Integer, ValueCallback<Pair<String[], int[]>>> requestPermissionsResultListeners;

    /**
     * 按下返回键时的处理器
     */
    private final ArrayList<View.OnLongClickListener> onBackPressedHandlers;

    public RootActivity() {
        this.actTags = new HashMap<>();
        this.resultCallbacks = new HashMap<>();
        this.requestPermissionsResultListeners = new HashMap<>();
        this.onBackPressedHandlers = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * 为Activity保留用户定义的属性
     */
    public void putActTag(String key, Object value) {
        actTags.put(key, value);
    }

    /*
     * 获取用户保存在Activity中的属性
     */
    public Object getActTag(String key) {
        return actTags.get(key);
    }

    /**
     * 通过startActivityForResult获取返回值
     *
     * @param intent
     * @param requestCode
     * @param callback
     */
    public void startActivityForResult(Intent intent, int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        // Registering first ensures the callback is stored before the launched activity can
        // return.
        addActivityResultCallback(requestCode, callback);
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * @param requestCode
     * @param callback
     */
    public synchronized void addActivityResultCallback(int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        // A callback already in the list for this code is not added again, so it runs once per
        // result.
        ArrayList<ValueCallback<Pair<Integer, Intent>>> callbacks = resultCallbacks.get(requestCode);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            resultCallbacks.put(requestCode, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other non-OK results call no callback, but the removal below still drops
        // them.
        if (RESULT_OK == resultCode) {
            Pair<Integer, Intent> value = new Pair<>(requestCode, data);
            ArrayList<ValueCallback<Pair<Integer, Intent>>> callbacks = resultCallbacks.get(requestCode);
            if (callbacks != null) {
                for (ValueCallback<Pair<Integer, Intent>> callback : callbacks) {
                    // The data intent may be null; the pair carries the request code alongside it.
                    callback.onReceiveValue(value);
                }
            }
        }
        resultCallbacks.remove(requestCode);
    }

    /**
     * @param requestCode
     * @param listener
     */
    public void addOnRequestPermissionsResultListener(int requestCode, ValueCallback<Pair<String[], int[]>> listener) {
        // A later listener for the same code replaces the earlier one.
        requestPermissionsResultListeners.put(requestCode, listener);
    }

    /**
     * @param requestCode
     */
    public void removeOnRequestPermissionsResultListener(int requestCode) {
        requestPermissionsResultListeners.remove(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Removing while fetching makes the listener one-shot; it is called whether or not the
        // permissions were granted.
        ValueCallback<Pair<String[], int[]>> listener = requestPermissionsResultListeners.remove(requestCode);
        if (listener != null) {
            listener.onReceiveValue(new Pair<>(permissions, grantResults));
        }
    }

    /**
     * @param handler
     */
    public void addOnBackPressedHandler(View.OnLongClickListener handler) {
        if (onBackPressedHandlers.contains(handler)) {
            return;
        }
        onBackPressedHandlers.add(handler);
    }

    /**
     * @param handler
     */
    public void removeOnBackPressedHandler(View.OnLongClickListener handler) {
        onBackPressedHandlers.remove(handler);
    }

    /**
     * 任一处理器返回 true 时拦截返回键
     */
    @Override
    public void onBackPressed() {
        for (View.OnLongClickListener handler : onBackPressedHandlers) {
            // The decor view is passed as the View argument; a true return skips both the later
            // handlers and the default behaviour.
            if (handler.onLongClick(getWindow().getDecorView())) {
                return;
            }
        }
        // Any exception from the default back handling is discarded.
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored tags are released when the activity is destroyed.
        actTags.clear();
    }
}
