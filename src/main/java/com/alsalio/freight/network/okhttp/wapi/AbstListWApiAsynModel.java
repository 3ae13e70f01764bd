/*
 * Turns the WAPI data string, parsed as a JSON array, into a list of the class given at
 * construction.
 */
package com.alsalio.freight.network.okhttp.wapi;

import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.Pair2;
import com.umbra.common.util.StringUtil;

import java.util.List;

import org.json.JSONArray;

public abstract class AbstListWApiAsynModel<E> extends WApiAsynModel<List<E>> {

    public AbstListWApiAsynModel(ResponseListener<Object> listener,METHOD me,String url,Class<?> clazz) {
        super(listener,me, url,clazz);
    }

    @Override
    protected List<E> onAfterExecute(int requestCode, Pair2<Integer, String> pair)throws Throwable {
        String jsonpObject = pair.second;
        // Empty data or a null class gives null; data that is not a JSON array makes JSONArray
        // throw, and onExecute maps that to UNKNOW.
        if(!StringUtil.isEmpty(jsonpObject) && mClazz != null)
            return JsonUtil.toList(new JSONArray(jsonpObject), mClazz);
        return null;
    }
}
