/*
 * Inspects each response after the call proceeds: unless the path contains "appinfo" or the body
 * is absent, it reads the whole body, and if the text is a JSON object with code 402 or 403 it
 * passes the message field to the callback as a login timeout or account cancellation. The body is
 * then rebuilt from the saved bytes so later readers still get it.
 */
package com.garbelix.network.okhttp.okhttp;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class InterceptorManager implements Interceptor {

    private final IInterceptorCallback mCallback;
    private final boolean mIsDebug;

    public InterceptorManager(IInterceptorCallback callback, boolean isDebug) {
        this.mCallback = callback;
        this.mIsDebug = isDebug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        OkHttpUtils.logOkhttp("InterceptorManager", mIsDebug,"拦截器：" + response.message());
        String urlLabel_appInfo = "appinfo";
        String path = request.url().url().getPath();
        /*不解析appinfo的路径*/
        if (path.contains(urlLabel_appInfo)) {
            return response;
        }

        if (response.body() == null) {
            return response;
        }

        /*此方法需要在非主线程 否则抛出网络异常*/
        ResponseBody responseBody = response.body();
        // bytes() consumes the one-shot body stream, which is why a new body is built from these
        // bytes before returning.
        byte[] extractedRes = responseBody.bytes();

        // Decoded with the platform default charset; only text starting with "{" is parsed.
        String respContent = new String(extractedRes);
        try {
            if (respContent.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(respContent);
                //后端统一返回码
                if (jsonObject.has("code")) {
                    if (402 == jsonObject.optInt("code")) {
                        //登录超时
                        if(null != mCallback){
                            mCallback.onLoginTimeOut(jsonObject.optString("message"));
                        }
                    } else if (403 == jsonObject.optInt("code")) {
                        if(null != mCallback){
                            mCallback.onAccountCancel(jsonObject.optString("message"));
                        }
                    }
                }

            }
        } catch (JSONException e) {
            // A body that starts with "{" but isn't valid JSON is only logged; the response still
            // goes back with its body restored.
            e.printStackTrace();
        }
        MediaType contentType = response.body().contentType();

        return response.newBuilder()
                .body(ResponseBody.create(contentType, extractedRes))
                .build();

    }
}
