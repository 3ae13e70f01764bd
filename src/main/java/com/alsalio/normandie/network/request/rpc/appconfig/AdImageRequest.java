/*
 * Fetches the ad image list from the appconfig service and caches it in shared preferences before
 * the response is passed on. The cache key carries a position, which is set through setPosition
 * before the request runs.
 */
package com.alsalio.normandie.network.request.rpc.appconfig;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取广告图片列表
 */

public class AdImageRequest extends ServiceRequestTask<RpcResponse> {

    /**
     * Suffix of the preference key; it defaults to 0 when setPosition is never called.
     */
    private int position = 0;

    public AdImageRequest(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, NetworkSwitcher.getInstance().getServiceUrl("/appconfig"), listener);
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        Object body = result.getBody();
        // A body that is not a List leaves the stored value untouched.
        if (body instanceof List) {
            saveAdJson((List<Map<String, Object>>) body, position);
        }
        return super.handleResponse(what, result);
    }

    private void saveAdJson(List<Map<String, Object>> listMap, int position) {
        // Stays empty for an empty list or when a JSONException interrupts the loop, so an empty
        // string is stored in that case.
        String adImageList = "";
        int size = listMap.size();
        if (size > 0) {
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < size; i++) {
                    array.put(i, new JSONObject(listMap.get(i)));
                }

                adImageList = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Key is "adImageJson" plus the position, e.g. position 2 writes "adImageJson2"; each
        // response overwrites the previous value.
        SharedPreferenceUtil.saveString(String.format("%s%s", "adImageJson", position), adImageList);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public AdImageRequest setPosition(int position) {
        this.position = position;
        return this;
    }
}
