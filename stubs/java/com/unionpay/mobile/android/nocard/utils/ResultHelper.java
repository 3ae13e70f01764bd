// Stand-in for the UnionPay SDK's ResultHelper: copies a pay result reply's parts into the model.
package com.unionpay.mobile.android.nocard.utils;

import com.unionpay.mobile.android.model.PayModel;
import com.unionpay.mobile.android.utils.JsonUtils;

import org.json.JSONObject;

public final class ResultHelper {
    private ResultHelper() {
    }

    public static void parseResultInfo(JSONObject reply, PayModel model) {
        model.resultInfo = JsonUtils.getString(reply, "result_info");
    }

    public static void parseExtraInfo(JSONObject reply, PayModel model) {
        model.extraInfo = JsonUtils.getJsonObject(reply, "extra_info");
    }
}
