/*
 * Routes messages between screens by string key: a process-wide singleton maps each key to one
 * MutableLiveData, created on first use. Senders push a LiveDataMsg with setValue on the main
 * thread or with postValue from any thread. Receivers register a lifecycle-bound observer that
 * forwards each value to a MsgDataCallback. A LiveData keeps its latest value, so an observer
 * registered after a send still gets that last message once its owner is active. clearMap drops a
 * key's holder, so later sends and receives on that key use a new, empty one.
 */
package com.mellano.module_common.communication;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.HashMap;

public class LiveDataBus {
    public interface MsgDataCallback {
        void getMsgCallback(LiveDataMsg liveDataMsg);
    }

    //存放所有不同key的MutableLiveData
    private final HashMap<String, MutableLiveData<LiveDataMsg>> mBus;

    /**
     * Holder idiom: INSTANCE is built on the first call to getInstance, and class initialization
     * makes that creation happen once across threads.
     */
    private static class ViewHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return LiveDataBus.ViewHolder.INSTANCE;
    }

    private LiveDataBus() {
        mBus = new HashMap<>();
    }

    /**
     * 获取指定key对应MutableLiveData
     */
    private synchronized MutableLiveData<LiveDataMsg> getLiveData(String key) {
        if (!mBus.containsKey(key)) {
            mBus.put(key, new MutableLiveData<>());
        }
        return mBus.get(key);
    }

    /**
     * 向指定的key发送消息(主线程)
     *
     * @param liveDataMsg 携带信息内容
     */
    public void sendMsgInMainThread(String key, LiveDataMsg liveDataMsg) {
        if (StringUtils.isEmpty(key) || liveDataMsg == null) {
            return;
        }
        getLiveData(key).setValue(liveDataMsg);
    }

    /**
     * 向指定的key发送消息(子线程)
     *
     * @param liveDataMsg 携带信息内容
     */
    public void sendMsgInNewThread(String key, LiveDataMsg liveDataMsg) {
        if (StringUtils.isEmpty(key) || liveDataMsg == null) {
            return;
        }
        // postValue hands the value to the main thread; if several posts arrive before it runs,
        // observers see only the last one.
        getLiveData(key).postValue(liveDataMsg);
    }

    /**
     * 接收指定key的消息
     *
     * @param owner    自身
     * @param callback 接收消息的回调
     */
    public void receivedMsg(final String key, LifecycleOwner owner, final MsgDataCallback callback) {
        if (StringUtils.isEmpty(key) || owner == null || callback == null) {
            return;
        }
        getLiveData(key).observe(owner, liveDataMsg -> {
            callback.getMsgCallback(liveDataMsg);
        });
    }

    /**
     * 清除指定key信息
     */
    public synchronized void clearMap(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        mBus.remove(key);
    }
}
