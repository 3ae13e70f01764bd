// Stand-in for the UnionPay SDK's PayModel: the state of one payment shared by the pay pages.
package com.unionpay.mobile.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayModel {
    public JSONObject channelInfo;
    public JSONObject titleOption;
    public String queryId;
    public String tradeInfo;
    public String temporaryPayInfo;
    public String temporaryPayFlag;
    public String successInfo;
    public String resultTitle;
    public JSONArray resultArray;
    public String openUpgradeFlag;
    public String frontUrl;
    public String frontRequest;
    public String resultInfo;
    public JSONObject extraInfo;
}
