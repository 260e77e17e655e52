/*
 * Callback contract with an optional pre-request hook and a required completion method receiving
 * result and message.
 */
package com.garbelix.network.api.imp;

import com.garbelix.network.api.IBaseNetworkCallback;

public interface INetworkCallback<T> extends IBaseNetworkCallback<T> {
    default void onStart() {
        //请求之前
    }

    void onComplete(T result, String msg);//请求之后
}
