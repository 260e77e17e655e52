/*
 * Receives the two global codes an interceptor detects, each with the server's message.
 */
package com.garbelix.network.api;

/**
 * 拦截器发现的全局返回码：402 登录超时，403 账号注销
 */
public interface IInterceptorCallback {

    void onLoginTimeOut(String msg);

    void onAccountCancel(String msg);
}
