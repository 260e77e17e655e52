/*
 * Decodes a server response into a typed result and routes it to success or failure hooks that
 * subclasses override. onSuccess first reads config.dealWithCode. In envelope mode it takes code,
 * message and data from the root object, fails unless code is 200, and then parses data. Otherwise
 * it parses the whole body as T and falls back to null. getDataType walks the subclass chain to
 * find T, and parseData turns a JSON element into that type with Gson. The three-argument
 * onRespondSuccess forwards to the two-argument one, so a subclass may override either.
 */
package com.garbelix.network.api;

import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.utils.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求回调：解析服务器的统一报文 {"code":200,"message":"…","data":<T>}，
 * code 为 200 时把 data 解析为 T 交给 onRespondSuccess，否则以 message 调用 onFailed。
 * 配置 dealWithCode=false 时整个报文就是数据（如裸的 JSON 数组）。
 * T 取自子类声明的泛型参数。
 */
public abstract class NetworkCallback<T> implements IBaseNetworkCallback<T> {

    /**
     * Tag passed to every logOkhttp call in this class.
     */
    private static final String TAG = "NetworkCallback";
    /**
     * Envelope code that counts as success; any other value, including the -1 used for a missing
     * code, goes to onFailed.
     */
    private static final int CODE_SUCCESS = 200;

    /**
     * 请求之前
     */
    public void onStart() {
    }

    /**
     * 请求成功（http 2xx 且报文非空）后由网络框架调用
     */
    public void onSuccess(boolean isDebug, OkHttpClientConfig config, String json) {
        // A null config means envelope mode, so a callback used without a config still expects
        // code, message and data.
        boolean dealWithCode = config == null || config.dealWithCode;
        Type type = getDataType();
        T data;
        // Stays empty in raw mode and when the envelope's message is absent or JSON null, so
        // onRespondSuccess gets "" rather than null.
        String message = "";
        if (dealWithCode) {
            int code;
            JsonElement dataElement;
            try {
                // Malformed text, or a root that is an array or primitive, throws a
                // RuntimeException that the catch below turns into a parse failure.
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();
                // A missing or null code becomes -1. A string such as "200" still reads as 200
                // through Gson's primitive parsing. An object or array code throws and is caught
                // below.
                code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : -1;
                if (root.has("message") && !root.get("message").isJsonNull()) {
                    message = root.get("message").getAsString();
                }
                // Null when the key is absent; parseData then yields null and success is still
                // reported with null data.
                dataElement = root.get("data");
            } catch (RuntimeException e) {
                OkHttpUtils.logOkhttp(TAG, isDebug, "报文解析失败:" + e);
                onFailed("数据解析失败");
                return;
            }
            if (code != CODE_SUCCESS) {
                // For {"code":500} with no message the error is "请求失败 code:500". For
                // {"code":402,"message":"x"} it is just "x".
                onFailed(OkHttpUtils.isNetworkEmpty(message) ? "请求失败 code:" + code : message);
                return;
            }
            try {
                data = parseData(dataElement, type);
            } catch (RuntimeException e) {
                OkHttpUtils.logOkhttp(TAG, isDebug, "data解析失败:" + e);
                onFailed("数据解析失败");
                return;
            }
        } else {
            // 报文本身就是数据；解析不成 T 时 data 为 null，由调用方自行解析 json
            try {
                // For a body [1,2] with T = List<Integer> this succeeds. With T as a plain class,
                // Gson throws, data becomes null and the raw json still reaches onRespondSuccess.
                data = parseData(JsonParser.parseString(json), type);
            } catch (RuntimeException e) {
                OkHttpUtils.logOkhttp(TAG, isDebug, "报文未能解析为" + type + ":" + e);
                data = null;
            }
        }
        onRespondSuccess(data, json, message);
    }

    /**
     * 请求成功
     *
     * @param data 解析后的数据，可能为null
     * @param json 原始报文
     */
    protected void onRespondSuccess(T data, String json) {
    }

    /**
     * 请求成功，带服务器的 message
     */
    protected void onRespondSuccess(T data, String json, String message) {
        onRespondSuccess(data, json);
    }

    /**
     * 请求失败
     */
    public void onFailed(String error) {
    }

    /**
     * 下载完成
     */
    public void onDownLoadSuccess(File file) {
    }

    /**
     * The cast is unchecked because the target type is only known at runtime from getDataType.
     */
    @SuppressWarnings("unchecked")
    private static <T> T parseData(JsonElement element, Type type) {
        // An absent or JSON-null element gives null without calling Gson.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // For a String target a primitive yields its bare text, so "abc" gives abc and 5 gives
        // "5". An object or array yields its JSON text, such as {"a":1}.
        if (type == String.class) {
            return (T) (element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return new Gson().fromJson(element, type);
    }

    /**
     * 子类（含匿名类、中间的泛型子类）为 NetworkCallback 指定的 T；取不到具体类型时为 Object
     */
    private Type getDataType() {
        // Maps each class's type parameters to the type its subclass supplied, filled from the
        // concrete class upward.
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> clazz = getClass();
        while (clazz != null && clazz != NetworkCallback.class) {
            Type superType = clazz.getGenericSuperclass();
            Class<?> superClass = clazz.getSuperclass();
            if (superType instanceof ParameterizedType && superClass != null) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < args.length && i < vars.length; i++) {
                    Type arg = args[i];
                    // Resolves a variable that a lower subclass already bound. For class A<X>
                    // extends NetworkCallback<X> and new A<User>(){}, the anonymous class binds X
                    // to User, then A binds T to X, which is replaced by User.
                    if (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(vars[i], arg);
                }
            }
            clazz = superClass;
        }
        Type type = bindings.get(NetworkCallback.class.getTypeParameters()[0]);
        // An unresolved variable, a wildcard, or a raw superclass leaves no usable binding. Then
        // Object is used, and Gson yields maps, lists or numbers.
        if (type instanceof Class || type instanceof ParameterizedType || type instanceof GenericArrayType) {
            return type;
        }
        return Object.class;
    }
}
