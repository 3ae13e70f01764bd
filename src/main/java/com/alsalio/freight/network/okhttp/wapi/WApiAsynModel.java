/*
 * Wraps each listener it receives in WApiResponseImpl and unpacks the WAPI envelope: a JSON object
 * whose state must be 0, carrying its payload as text in data. onFilter is final, so subclasses
 * only convert that payload text, in onAfterExecute.
 */
package com.alsalio.freight.network.okhttp.wapi;

import com.alsalio.freight.network.okhttp.OKHttpAsynModel;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.Pair2;
import com.umbra.common.util.StringUtil;

import org.json.JSONObject;

/**
 * WAPI框架
 *
 */
abstract class WApiAsynModel<E> extends OKHttpAsynModel<E>{

    public WApiAsynModel(ResponseListener<?> listener, METHOD me, String url) {
        super(new WApiResponseImpl(listener), me, url);
    }

    public WApiAsynModel(ResponseListener<?> listener, METHOD me, String url, Class<?> clazz) {
        super(new WApiResponseImpl(listener), me, url, clazz);
    }

    @Override
    protected final E onFilter(int requestCode, String result) throws Throwable {
        E cache = null;
        // An empty reply skips parsing and returns null without calling onAfterExecute.
        if(!StringUtil.isEmpty(result)) {
            JSONObject object = new JSONObject(result);
            int status = object.optInt("state");
            // A missing state reads as 0 and passes; any other value throws with the msg text as
            // the message.
            if(status != 0)
                throw new AsynEventException(object.optString("msg"));
            // optString gives nested objects or arrays as their JSON text, which onAfterExecute
            // parses again.
            Pair2<Integer,String> data = new Pair2<Integer, String>(status,object.optString("data"));
            cache = onAfterExecute(requestCode,data);
        }
        return cache;
    }


    protected abstract E onAfterExecute(int requestCode,Pair2<Integer,String> pair)throws Throwable;

}
