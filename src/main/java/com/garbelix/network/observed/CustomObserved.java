/*
 * Turns OkHttp GET, POST, PUT and DELETE calls into RxJava Observables that emit the response body
 * as a string. Each factory returns an Observable whose subscribe action builds a Request from an
 * OkHttpEntity (debug flag, user agent, global headers and params) and an OkHttpClientConfig (url,
 * tag, headers, params, query params, json), then enqueues it on the given client. The OkHttp
 * callback emits either one body string or an IOException, so results arrive on OkHttp's
 * dispatcher thread. POST, PUT and DELETE share one body rule: a non-empty json string is sent as
 * JSON, otherwise the merged params become a form body.
 */
package com.garbelix.network.observed;

import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描    述：Okhttp的Observed封装
 */

public class CustomObserved {
    //Okhttp的Observed封装Get
    public static Observable<String> getGetObservable(final OkHttpClient okHttpClient, final OkHttpEntity okHttpEntity, final OkHttpClientConfig okHttpClientConfig) {
        // The subscribe action runs again on every subscription, so subscribing twice sends two
        // requests. GET sends no body; global params and the config's queryParams are merged and
        // written into the URL.
        return Observable.create((ObservableOnSubscribe<String>) subscriber -> {
            // If the subscriber is already disposed, nothing is built, sent or logged.
            if (subscriber.isDisposed()) {
                return;
            }
            // A null entity or config ends the action without emitting anything, so the subscriber
            // receives neither a value nor a terminal event.
            if (okHttpEntity == null) {
                return;
            }
            if (okHttpClientConfig == null) {
                return;
            }
            boolean isDebug = okHttpEntity.isDebug;
            String userAgent = OkHttpUtils.getUserAgent(okHttpEntity);
            Map<String, String> headers = OkHttpUtils.getHeaders(okHttpEntity.globalHeaders, okHttpClientConfig.headers);
            Map<String, String> params = OkHttpUtils.getParams(okHttpEntity.globalParams, okHttpClientConfig.queryParams);
            // Here the merged params go into the URL, whereas POST, PUT and DELETE put only
            // config.queryParams in the URL and send the global params in the body.
            String getParamsUrl = OkHttpUtils.hashMap2Url(okHttpClientConfig.url, params);
            Request.Builder requestBuilder = new Request.Builder();
            // The tag is attached only when set; it can later be read back from the Request
            // through tag().
            if (okHttpClientConfig.tag != null) {
                requestBuilder = requestBuilder.tag(okHttpClientConfig.tag).url(getParamsUrl);
            } else {
                requestBuilder = requestBuilder.url(getParamsUrl);
            }
            Request request;
            // Request.Builder.headers replaces every header already on the builder, so User-Agent
            // is removed and re-added afterwards. Example: custom headers {User-Agent=X, Token=t}
            // end up as Token=t plus the computed userAgent; X is dropped.
            if (headers == null || headers.size() <= 0) {
                request = requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).get().build();
            } else {
                request = requestBuilder.headers(OkHttpUtils.addHeaderParams(headers)).removeHeader("User-Agent").addHeader("User-Agent", userAgent).get().build();
            }
            // With a null client the request is still built and logged but never sent, and the
            // Observable emits nothing.
            if (okHttpClient != null && request != null) {
                // enqueue is asynchronous: the callbacks below run on an OkHttp dispatcher thread,
                // and the log lines after this block usually run before any response arrives.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures, timeouts and cancellations all reach the subscriber
                        // as this IOException.
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // isSuccessful accepts only codes 200 to 299, so a 404 or 500 goes to the
                        // else branch even when it has a body.
                        if (response != null && response.isSuccessful()) {
                            if (response.body() != null) {
                                String resultString = response.body().string();//只能执行一次，不执行不能执行下一个
                                // A 2xx response whose body string isNetworkEmpty rejects is
                                // turned into an error rather than passed on as a value.
                                if (OkHttpUtils.isNetworkEmpty(resultString)) {
                                    subscriber.onError(new IOException("网络请求返回字符串为空"));
                                } else {
                                    subscriber.onNext(resultString);
                                }
                            } else {
                                subscriber.onError(new IOException("Get请求ResponseBody为空"));
                            }
                        } else {
                            // An error response's body is never read, so it is closed here to
                            // release the underlying connection.
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                            subscriber.onError(new IOException("Get请求onResponse方法失败"));
                        }
                        // Runs after every branch: after onNext it completes the stream, while
                        // after onError the create emitter has already terminated and ignores this
                        // call.
                        subscriber.onComplete();
                    }
                });
            }
            // Logged on the subscribing thread right after enqueue, including when the client was
            // null and nothing was sent.
            OkHttpUtils.logOkhttp(isDebug, "get请求 request:" + request);
            if (request != null) {
                OkHttpUtils.logOkhttp(isDebug, "get请求 headers:" + request.headers());
            }
        });
    }

    //Okhttp的Observed封装Post
    public static Observable<String> getPostObservable(final OkHttpClient okHttpClient, final OkHttpEntity okHttpEntity, final OkHttpClientConfig okHttpClientConfig) {
        // POST: the URL carries only config.queryParams, and the body is either the JSON string or
        // a form made from global params merged with config.params.
        return Observable.create((ObservableOnSubscribe<String>) subscriber -> {
            if (subscriber.isDisposed()) {
                return;
            }
            if (okHttpEntity == null) {
                return;
            }
            if (okHttpClientConfig == null) {
                return;
            }
            boolean isDebug = okHttpEntity.isDebug;
            String userAgent = OkHttpUtils.getUserAgent(okHttpEntity);
            Map<String, String> headers = OkHttpUtils.getHeaders(okHttpEntity.globalHeaders, okHttpClientConfig.headers);
            // The map is raw; entries are cast to String below, and a ClassCastException thrown
            // there is caught by Observable.create and delivered through onError.
            Map params = OkHttpUtils.getParams(okHttpEntity.globalParams, okHttpClientConfig.params);
            String getParamsUrl = OkHttpUtils.hashMap2Url(okHttpClientConfig.url, okHttpClientConfig.queryParams);
            RequestBody requestBody;
            //1.优先Json请求
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                // JSON wins over form data. Example: json {"id":1} with params {name=a} sends only
                // the JSON; the params are still logged below but are not sent.
                MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
                requestBody = RequestBody.create(JSON_TYPE, okHttpClientConfig.json);
            }
            //2.其次表单请求
            else if (params != null) {
                // Form fields follow the map's iteration order; null entries are skipped and each
                // value is passed through replaceStringNullBlank first.
                FormBody.Builder formBuilder = new FormBody.Builder();
                Set set = params.entrySet();
                for (Object aSet : set) {
                    Map.Entry mapEntry = (Map.Entry) aSet;
                    if (mapEntry == null) {
                        continue;
                    }
                    formBuilder.add((String) mapEntry.getKey(), OkHttpUtils.replaceStringNullBlank((String) mapEntry.getValue()));
                }
                requestBody = formBuilder.build();
            } else {
                // Reached only when json is empty and the merged params are null; an empty but
                // non-null map instead sends an empty form. The return stops a request from being
                // built without a body.
                subscriber.onError(new IOException("Post请求既不是表单请求也不是Json请求更不是File请求"));
                return;
            }
            Request.Builder requestBuilder;
            if (okHttpClientConfig.tag != null) {
                requestBuilder = new Request.Builder().tag(okHttpClientConfig.tag).url(getParamsUrl);
            } else {
                requestBuilder = new Request.Builder().url(getParamsUrl);
            }
            Request request;
            // The User-Agent is reset after the custom headers here too, so the computed value
            // always takes effect.
            if (headers == null || headers.size() <= 0) {
                request = requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).post(requestBody).build();
            } else {
                request = requestBuilder.headers(OkHttpUtils.addHeaderParams(headers)).removeHeader("User-Agent").addHeader("User-Agent", userAgent).post(requestBody).build();
            }
            // Without a client nothing is sent and no event is emitted; the debug logs below still
            // run.
            if (okHttpClient != null && request != null) {
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            if (response.body() != null) {
                                // string() reads the whole body into memory and closes it, so the
                                // body cannot be read a second time.
                                String resultString = response.body().string();
                                if (OkHttpUtils.isNetworkEmpty(resultString)) {
                                    subscriber.onError(new IOException("网络请求返回字符串为空"));
                                } else {
                                    subscriber.onNext(resultString);
                                }
                            } else {
                                subscriber.onError(new IOException("Post请求ResponseBody为空"));
                            }
                        } else {
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                            // Any non-2xx status, or a null response, is reported as this single
                            // generic IOException; the status code is not passed on.
                            subscriber.onError(new IOException("Post请求onResponse方法失败"));
                        }
                        // Has no effect after onError, because the emitter is already terminated.
                        subscriber.onComplete();
                    }
                });
            }
            // These debug logs run right after enqueue, so they usually print before the response
            // arrives.
            OkHttpUtils.logOkhttp(isDebug, "post请求 request:" + request);
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                OkHttpUtils.logOkhttp(isDebug, "post请求 json:" + okHttpClientConfig.json);
            }
            // Params are logged only when isMapCanAction accepts the map, even if the body was
            // sent as JSON.
            if (OkHttpUtils.isMapCanAction(params)) {
                OkHttpUtils.logOkhttp(isDebug, "post请求 params:" + params);
            }
            if (request != null) {
                OkHttpUtils.logOkhttp(isDebug, "post请求 headers:" + request.headers());
            }
        });
    }

    //Okhttp的Observed封装Put
    public static Observable<String> getPutObservable(final OkHttpClient okHttpClient, final OkHttpEntity okHttpEntity, final OkHttpClientConfig okHttpClientConfig) {
        // PUT builds its body by the same JSON-then-form rule as POST; only the HTTP method and
        // the error texts differ.
        return Observable.create((ObservableOnSubscribe<String>) subscriber -> {
            if (subscriber.isDisposed()) {
                return;
            }
            if (okHttpEntity == null) {
                return;
            }
            if (okHttpClientConfig == null) {
                return;
            }
            boolean isDebug = okHttpEntity.isDebug;
            String userAgent = OkHttpUtils.getUserAgent(okHttpEntity);
            Map<String, String> headers = OkHttpUtils.getHeaders(okHttpEntity.globalHeaders, okHttpClientConfig.headers);
            // Global params are merged with config.params for the form body; the URL below
            // receives only config.queryParams.
            Map params = OkHttpUtils.getParams(okHttpEntity.globalParams, okHttpClientConfig.params);
            String getParamsUrl = OkHttpUtils.hashMap2Url(okHttpClientConfig.url, okHttpClientConfig.queryParams);
            RequestBody requestBody;
            //1.优先Json请求
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
                requestBody = RequestBody.create(JSON_TYPE, okHttpClientConfig.json);
            }
            //2.其次表单请求
            else if (params != null) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                Set set = params.entrySet();
                for (Object aSet : set) {
                    Map.Entry mapEntry = (Map.Entry) aSet;
                    if (mapEntry == null) {
                        continue;
                    }
                    formBuilder.add((String) mapEntry.getKey(), OkHttpUtils.replaceStringNullBlank((String) mapEntry.getValue()));
                }
                requestBody = formBuilder.build();
            } else {
                // Emitted when json is empty and params is null; returning here means put() below
                // always receives a body.
                subscriber.onError(new IOException("Put请求既不是表单请求也不是Json请求"));
                return;
            }
            Request.Builder requestBuilder;
            if (okHttpClientConfig.tag != null) {
                requestBuilder = new Request.Builder().tag(okHttpClientConfig.tag).url(getParamsUrl);
            } else {
                requestBuilder = new Request.Builder().url(getParamsUrl);
            }
            Request request;
            if (headers == null || headers.size() <= 0) {
                // The User-Agent is removed and added after the custom headers so that the
                // computed value replaces any custom one.
                request = requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).put(requestBody).build();
            } else {
                request = requestBuilder.headers(OkHttpUtils.addHeaderParams(headers)).removeHeader("User-Agent").addHeader("User-Agent", userAgent).put(requestBody).build();
            }
            if (okHttpClient != null && request != null) {
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            // A 2xx response with a non-empty body gives one onNext; an empty body
                            // gives an IOException instead.
                            if (response.body() != null) {
                                String resultString = response.body().string();//只能执行一次，不执行不能执行下一个
                                if (OkHttpUtils.isNetworkEmpty(resultString)) {
                                    subscriber.onError(new IOException("网络请求返回字符串为空"));
                                } else {
                                    subscriber.onNext(resultString);
                                }
                            } else {
                                subscriber.onError(new IOException("Put请求ResponseBody为空"));
                            }
                        } else {
                            // The unread body of a failed response is closed before the error is
                            // emitted.
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                            subscriber.onError(new IOException("Put请求onResponse方法失败"));
                        }
                        // Completes after onNext; after onError this call is ignored.
                        subscriber.onComplete();

                    }
                });
            }
            OkHttpUtils.logOkhttp(isDebug, "Put请求 request:" + request);
            // Unlike POST, params are logged without a check, so a null map appears as null in the
            // log.
            OkHttpUtils.logOkhttp(isDebug, "Put请求 params:" + params);
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                OkHttpUtils.logOkhttp(isDebug, "Put请求 json:" + okHttpClientConfig.json);
            }
            if (request != null) {
                OkHttpUtils.logOkhttp(isDebug, "Put请求 headers:" + request.headers());
            }
        });
    }

    //Okhttp的Observed封装Delete
    public static Observable<String> getDeleteObservable(final OkHttpClient okHttpClient, final OkHttpEntity okHttpEntity, final OkHttpClientConfig okHttpClientConfig) {
        // DELETE also sends a body, through delete(RequestBody), built by the same JSON-then-form
        // rule; if neither a body nor params exist, it fails before any request is made.
        return Observable.create((ObservableOnSubscribe<String>) subscriber -> {
            if (subscriber.isDisposed()) {
                return;
            }
            if (okHttpEntity == null) {
                return;
            }
            if (okHttpClientConfig == null) {
                return;
            }
            boolean isDebug = okHttpEntity.isDebug;
            String userAgent = OkHttpUtils.getUserAgent(okHttpEntity);
            Map<String, String> headers = OkHttpUtils.getHeaders(okHttpEntity.globalHeaders, okHttpClientConfig.headers);
            Map params = OkHttpUtils.getParams(okHttpEntity.globalParams, okHttpClientConfig.params);
            String getParamsUrl = OkHttpUtils.hashMap2Url(okHttpClientConfig.url, okHttpClientConfig.queryParams);
            RequestBody requestBody;
            //1.优先Json请求
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
                // The media type declares UTF-8, which is the charset used to encode the JSON
                // text.
                requestBody = RequestBody.create(JSON_TYPE, okHttpClientConfig.json);
            }
            //2.其次表单请求
            else if (params != null) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                Set set = params.entrySet();
                for (Object aSet : set) {
                    Map.Entry mapEntry = (Map.Entry) aSet;
                    if (mapEntry == null) {
                        continue;
                    }
                    formBuilder.add((String) mapEntry.getKey(), OkHttpUtils.replaceStringNullBlank((String) mapEntry.getValue()));
                }
                requestBody = formBuilder.build();
            } else {
                // This is the only error emitted directly from the subscribe action; every other
                // error comes from the OkHttp callback.
                subscriber.onError(new IOException("Delete请求既不是表单请求也不是Json请求"));
                return;
            }
            Request.Builder requestBuilder;
            if (okHttpClientConfig.tag != null) {
                requestBuilder = new Request.Builder().tag(okHttpClientConfig.tag).url(getParamsUrl);
            } else {
                requestBuilder = new Request.Builder().url(getParamsUrl);
            }
            Request request;
            if (headers == null || headers.size() <= 0) {
                // delete(requestBody) attaches the JSON or form body to the DELETE request.
                request = requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).delete(requestBody).build();
            } else {
                request = requestBuilder.headers(OkHttpUtils.addHeaderParams(headers)).removeHeader("User-Agent").addHeader("User-Agent", userAgent).delete(requestBody).build();
            }
            if (okHttpClient != null && request != null) {
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            if (response.body() != null) {
                                // Only a 2xx response with a body reaches this read.
                                String resultString = response.body().string();//只能执行一次，不执行不能执行下一个
                                if (OkHttpUtils.isNetworkEmpty(resultString)) {
                                    subscriber.onError(new IOException("网络请求返回字符串为空"));
                                } else {
                                    subscriber.onNext(resultString);
                                }
                            } else {
                                subscriber.onError(new IOException("Delete请求ResponseBody为空"));
                            }
                        } else {
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                            // The message does not say which status code caused the failure.
                            subscriber.onError(new IOException("Delete请求onResponse方法失败"));
                        }
                        // Completes the stream after a successful onNext and is ignored after
                        // onError.
                        subscriber.onComplete();
                    }
                });
            }
            OkHttpUtils.logOkhttp(isDebug, "Delete请求 request:" + request);
            // Logs params even when the JSON body was the one sent.
            OkHttpUtils.logOkhttp(isDebug, "Delete请求 params:" + params);
            if (!OkHttpUtils.isNetworkEmpty(okHttpClientConfig.json)) {
                OkHttpUtils.logOkhttp(isDebug, "Delete请求 json:" + okHttpClientConfig.json);
            }
            if (request != null) {
                OkHttpUtils.logOkhttp(isDebug, "Delete请求 headers:" + request.headers());
            }
        });
    }
}
