/*
 * Wraps Gson and org.json conversions between JSON text, Java objects, lists and JSON tree types.
 * Every converter first guards against empty or null input, returning null or an empty string
 * without parsing. Most then catch parse failures, print the stack trace, and return null or
 * whatever was built before the failure. A new Gson instance is created per call, and the methods
 * share no state.
 */
package com.garbelix.analyze;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 分析工具类
 */

public class JsonAnalyzeUtils {
    /**
     * Json解析类
     * @param json Json 结构
     * @param type  类型
     * @return  返回T类型的单节点实体
     */
    @SuppressWarnings({"UnusedDeclaration", "unused", "unchecked"})
    public static <T> T fromJson2Object(String json, final Type type) {
        // Empty or null json, or a null type, yields null; unlike fromJson2Bean, Gson exceptions
        // are not caught and reach the caller.
        if(TextUtils.isEmpty(json) || type == null)return null;
        return (T) new Gson().fromJson(json, type);
    }

    /**
     * JSON解析类
     * @param json Json 结构
     * @param clazzT  Class类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson2Bean(String json, final Class<T> clazzT) {
        // Returns null for empty input, a null class, or malformed JSON, because the
        // JsonSyntaxException is caught and t stays null.
        if(TextUtils.isEmpty(json) || clazzT == null)return null;
        T t = null;
        try {
            t = new Gson().fromJson(json, clazzT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;

    }

    /**
     * List数据解析
     * @param json Json 结构
     * @param clazzT Class 类型
     * @param <T> 泛型类型
     */
    public static <T> List<T> fromJson2List(String json, Class<T> clazzT) {
        if(TextUtils.isEmpty(json) || clazzT == null)return null;
        // The list is created before parsing, so a failure part way returns the items already
        // converted: for [1,"x",3] with Integer.class, 1 is added, then "x" throws and the result
        // is [1].
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // getAsJsonArray throws IllegalStateException when the top-level value is not an
            // array, and the catch turns that into an empty list.
            JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                if (element == null)
                    continue;
                T item = gson.fromJson(element, clazzT);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List数据解析
     * @param json json结构
     * @param clazzT 类型
     * @param <T> 泛型类型
     */
    public static <T> ArrayList<T> fromJson2ArrayList(String json, Class<T> clazzT) {
        if(TextUtils.isEmpty(json) || clazzT == null)return null;
        // Same parsing as fromJson2List, differing only in returning the concrete ArrayList type;
        // partial results on failure behave the same way.
        ArrayList<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                if (element == null)
                    continue;
                T item = gson.fromJson(element, clazzT);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 数据组装Json类
     * @param obj 任意类
     */
    public static String fromObject2Json(final Object obj) {
        // Null input gives an empty string, while a serialization failure leaves jsonStr null, so
        // callers can receive either "" or null.
        if(null == obj)return "";
        String jsonStr = null;
        try {
            Gson gson = new Gson();
            jsonStr = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * JSONArray转String
     * @param jsonArray JSON
     */
    public static String fromJSONArray2String(JSONArray jsonArray){
        return jsonArray != null ? jsonArray.toString():"";
    }

    /**
     * JSONObject 转 string
     * @param jsonObject
     */
    public static String fromJSONObject2String (JSONObject jsonObject){
        return jsonObject != null ? jsonObject.toString():"";
    }

    /**
     * String 转 JSONObject
     * @param jsonText
     * @return JSONObject
     */
    public static JSONObject fromString2JSONObject (String jsonText){

        if(!TextUtils.isEmpty(jsonText)){
            JSONObject json = null;
            try {
                json = new JSONObject(jsonText);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException, so json is still unset and null is returned.
            return json;
        }
        return null;
    }

    /**
     * String 转JSONArray
     * @param jsonText
     */
    public static JSONArray fromString2JSONArray(String jsonText){
        // The if governs the whole try statement, so empty text skips parsing and falls through to
        // return null.
        if(!TextUtils.isEmpty(jsonText))
        try {
            return new JSONArray(jsonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * hashMap 转 为String
     * @param hashMap
     */
    public static String fromHashMap2String(HashMap<String,String> hashMap){
        // Null and empty maps both give "" rather than "{}".
        if(hashMap == null || hashMap.size() <= 0)return "";
        JSONObject jsonParam = new JSONObject();
        for (String  key: hashMap.keySet()) {
            // Null or empty keys are skipped; a null value makes JSONObject.put remove the key, so
            // it is left out too: {a=1, b=null, ""=2} becomes {"a":"1"}.
            if(TextUtils.isEmpty(key))continue;
            try {
                jsonParam.put(key,hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Key order in the output follows HashMap iteration and is not guaranteed to match
        // insertion order.
        return jsonParam.toString();
    }

}
