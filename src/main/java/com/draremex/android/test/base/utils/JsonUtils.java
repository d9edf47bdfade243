/*
 * Converts between JSON and objects with a new Gson instance on each call, and turns Gson output
 * for TestInfo into an org.json JSONObject.
 */
package com.draremex.android.test.base.utils;

import com.google.gson.Gson;
import com.draremex.android.test.domain.TestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转换工具类
 *
 */
public class JsonUtils {
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> tClass) {
        // Null input returns null; otherwise the JSONObject is printed to text and Gson parses
        // that text into tClass.
        return jsonObject == null ? null : new Gson().fromJson(jsonObject.toString(), tClass);
    }
    public static <T> T fromJson2(String str, Class<T> tClass) {
        return str == null ? null : new Gson().fromJson(str, tClass);
    }
    public static String toJson2(TestInfo t) {
        return t == null ? null : new Gson().toJson(t);
    }
    /**
     * Unlike toJson2, this never returns null: a null TestInfo or a JSONException while re-parsing
     * Gson's output both yield an empty JSONObject.
     */
    public static JSONObject toJsonObject(TestInfo t) {
        JSONObject object;
        if (t == null) {
            object = new JSONObject();
        } else {
            String json = new Gson().toJson(t);
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                object = new JSONObject();
            }
        }
        return object;
    }
}
