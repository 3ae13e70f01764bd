// Stand-in for the UnionPay SDK's JsonUtils: reads that never throw (a missing string is "", a
// missing object or array is null).
package com.unionpay.mobile.android.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || key == null) {
            return "";
        }
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    /** A copy of {@code array} without the entry at {@code index}. */
    public static JSONArray removeAt(JSONArray array, int index) {
        JSONArray copy = new JSONArray();
        if (array == null) {
            return copy;
        }
        for (int i = 0; i < array.length(); i++) {
            if (i != index) {
                copy.put(array.opt(i));
            }
        }
        return copy;
    }
}
