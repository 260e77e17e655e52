/*
 * Static helpers shared by the OkHttp layer: liveness checks guard toasts and UI callbacks,
 * isNetworkEmpty sets the empty-string rule the other helpers use, and the map helpers merge
 * common and per-request headers or parameters and turn them into Headers, query strings or JSON.
 * It also covers connectivity checks, deleting downloaded files and debug-only logging.
 */
package com.garbelix.network.okhttp.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garbelix.network.okhttp.entity.OkHttpEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OkHttpUtils {

    /**
     * Returns null when the reference is null or its Context has been cleared.
     */
    public static Context getHttpNetworkContext(WeakReference<Context> weakReference) {
        Context context = null;
        if (weakReference != null) {
            context = weakReference.get();
        }
        return context;
    }

    public static void showHttpToast(Context context, String message) {
        if (isHttpContextAlive(context)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True as soon as any reported network is CONNECTED; a null context, a failed service lookup
     * or no connected network gives false.
     */
    public static boolean isHttpNetworkAvailable(Context context) {
        //使用上下文可能为空  兼容下
        if (context == null) {
            return false;
        }
        ConnectivityManager connMgr = null;
        try {
            connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == connMgr) {
            return false;
        }

        NetworkInfo[] networkInfos;
        networkInfos = connMgr.getAllNetworkInfo();

        if (null != networkInfos) {
            for (NetworkInfo networkInfo : networkInfos) {
                //如果获取到的数据为空就跳过此次循环
                if (networkInfo == null) {
                    continue;
                }
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The literal text "null" counts as empty alongside null and "", so keys or values carrying it
     * are dropped by the map helpers.
     */
    public static boolean isNetworkEmpty(String string) {
        return TextUtils.isEmpty(string) || "null".equals(string);
    }

    public static boolean isMapCanAction(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    public static boolean isHttpContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isHttpActivityAlive((Activity) context);
        }
        //非Activity上下文视为可用
        return true;
    }

    /**
     * An Activity counts as alive only if it is neither finishing nor destroyed.
     */
    public static boolean isHttpActivityAlive(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            return !activity.isDestroyed();
        }
        return false;
    }

    /**
     * Entries whose key or value is empty by the isNetworkEmpty rule are left out; a null or empty
     * map yields empty Headers.
     */
    public static Headers addHeaderParams(Map<String, String> okHttpHeaders) {
        Headers.Builder builder = new Headers.Builder();
        if (okHttpHeaders != null && okHttpHeaders.size() > 0) {
            Set<String> set = okHttpHeaders.keySet();
            for (String key : set) {
                //过滤掉为空的key
                if (isNetworkEmpty(key)) {
                    continue;
                }
                String value = okHttpHeaders.get(key);
                if (value != null && !isNetworkEmpty(value)) {
                    builder.add(key, value);
                }
            }
        }
        return builder.build();
    }

    public static String hashMap2Url(String url, Map<String, String> hashMap) {
        if (hashMap != null && hashMap.size() > 0) {
            Set<String> set = hashMap.keySet();
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : set) {
                //过滤掉为空的key
                if (isNetworkEmpty(key)) {
                    continue;
                }
                String s = hashMap.get(key);
                //过滤掉为空的value
                if (isNetworkEmpty(s)) {
                    continue;
                }
                stringBuilder.append(key).append("=").append(s).append("&");
            }
            url = url + "?" + removeLastChar(stringBuilder.toString());
        }
        return url;
    }


    /**
     * A null or empty map gives an empty string rather than "{}".
     */
    public static String hashMap2Json(Map<String, Object> hashMap) {
        JSONObject jsonObject;
        if (hashMap != null && hashMap.size() > 0) {
            jsonObject = new JSONObject(hashMap);
            return jsonObject.toString();
        } else {
            return "";
        }
    }

    public static String getUserAgent(OkHttpEntity okHttpEntity) {

        String userAgent = "Android";
        if (null != okHttpEntity && !isNetworkEmpty(okHttpEntity.userAgent)) {
            userAgent = okHttpEntity.userAgent;
        }
        return userAgent;
    }

    /**
     * Copies common headers into the per-request map, so on a shared key the common value wins; a
     * non-empty headers map is changed in place and returned, while a null or empty one is
     * replaced by a new HashMap. Empty common keys are skipped, but values are copied as they are.
     */
    public static Map<String, String> getHeaders(Map<String, String> commonHeaders, Map<String, String> headers) {
        Map<String, String> hashMap = new HashMap<>();
        if (!isMapCanAction(headers)) {
            headers = hashMap;
        }
        if (isMapCanAction(commonHeaders)) {
            Set<String> keys = commonHeaders.keySet();
            for (String key : keys) {
                //过滤空的key
                if (isNetworkEmpty(key)) {
                    continue;
                }
                //前者表示原来的map  后者表示新添加的键值对
                headers.put(key, commonHeaders.get(key));
            }
        }
        return headers;
    }

    /**
     * Same merge as getHeaders for request parameters: common values overwrite per-request ones,
     * and the passed map is modified when it has entries.
     */
    public static Map<String, String> getParams(Map<String, String> commonParams, Map<String, String> params) {
        Map<String, String> hashMap = new HashMap<>();
        if (!isMapCanAction(params)) {
            params = hashMap;
        }
        if (isMapCanAction(commonParams)) {
            Set<String> keys = commonParams.keySet();
            for (String key : keys) {
                if (isNetworkEmpty(key)) {
                    continue;
                }
                params.put(key, commonParams.get(key));
            }
        }
        return params;
    }


    public static boolean deleteDownFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File originPathFile = new File(filePath);
        return deleteFiles(originPathFile);
    }

    /**
     * A directory is never removed and gives false.
     */
    private static boolean deleteFiles(File originFile) {
        //文件不存在，或者是文件且删除成功
        return originFile != null && (!originFile.exists() || originFile.isFile() && originFile.delete());
    }


    /**
     * Drops the last character only when the string is longer than one character, so "a=1&"
     * becomes "a=1" while a single character comes back as it is.
     */
    private static String removeLastChar(String s) {
        if (isNetworkEmpty(s)) {
            return s;
        }
        if (s.length() > 1) {
            return s.subSequence(0, s.length() - 1).toString();
        }
        return s;
    }

    /**
     * Turns null, "" and "null" into "" and passes everything else through.
     */
    public static String replaceStringNullBlank(String json) {
        return isNetworkEmpty(json) ? "" : json;
    }


    /**
     * Logs under the tag "CustomHttp"; nothing is written unless isDebug is true.
     */
    public static void logOkhttp(boolean isDebug, String message) {
        logOkhttp("CustomHttp", isDebug, message);
    }

    public static void logOkhttp(String tag, boolean isDebug, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }
}
