/*
 * Runs a Baidu Map place search as a GET request whose URL is built from PATH and a
 * QueryParameter, then reports the JSON reply through the listeners inherited from the base
 * request. The parameter object holds fixed defaults for key, output format, scope, page size,
 * page number and region, and leaves only query for the caller to set.
 */
package com.alsalio.android.http.baidumap;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度地图地点检索
 */
public class PlaceSearch extends BaseHttpGet {
    static final String PATH = "http://api.map.baidu.com/place/v2/search";
    static final String TAG = "PlaceSearch";

    /**
     * IllegalAccessException comes from Parameter.build, so a failure in building the URL surfaces
     * from the constructor, before any request is made.
     */
    public PlaceSearch(QueryParameter parameter) throws IllegalAccessException {
        super(parameter.build(PATH));
    }

    @Override
    public void request() {
        // The completed listener fires only when there is no error, the body is JSON and its status
        // is 0; a failed request goes to the exception listener, as in BaseHttpRequest.
        super.request(new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
                if (e != null) {
                    e.printStackTrace();
                    if (onExceptionListener != null) {
                        onExceptionListener.onException(e);
                    }
                } else if (jsonObject == null) {
                    // A null body that arrives without an error is only logged; neither listener
                    // is called.
                    Log.d(TAG, "jsonObject is null");
                } else {
                    try {

                        // A reply whose status is not 0 is logged and dropped, so neither listener
                        // hears of it; if status is missing or not an int, the JSONException is
                        // printed and the completed listener still runs.
                        if (jsonObject.getInt("status") != 0) {
                            Log.d(TAG, "status is not 0");
                            return;
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    if (onCompletedListener != null) {
                        onCompletedListener.onCompleted(jsonObject);
                    }
                }

            }
        });
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {

        public String ak = "YOUR_BAIDU_MAP_AK";
        public String output = "json";
        public String scope = "1";
        public String pageSize = "10";
        public String pageNum = "0";
        public String region = "杭州";

        //搜索的关键字
        public String query;

    }
}
