// Stand-in for the UnionPay SDK's ResponseUtils: takes the query id out of a reply ("query_id";
// "" when the reply has none or is not JSON).
package com.unionpay.mobile.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    public static String parse(String reply) {
        if (reply == null) {
            return "";
        }
        try {
            return new JSONObject(reply).optString("query_id", "");
        } catch (JSONException e) {
            return "";
        }
    }
}
