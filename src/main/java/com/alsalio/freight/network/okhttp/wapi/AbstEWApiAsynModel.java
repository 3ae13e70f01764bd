/*
 * Turns the WAPI data string into a single object of the class given at construction.
 */
package com.alsalio.freight.network.okhttp.wapi;

import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.Pair2;
import com.umbra.common.util.StringUtil;

/**
 * WAPI框架
 */
public abstract class AbstEWApiAsynModel<E> extends WApiAsynModel<E>{

    public AbstEWApiAsynModel(ResponseListener<?> listener, METHOD me, String url, Class<E> clazz) {
        super(listener, me, url, clazz);
    }

    @Override
    protected E onAfterExecute(int requestCode, Pair2<Integer, String> pair) throws Throwable {
        // An empty data string or a null class yields null rather than an error; any parse failure
        // propagates to onExecute.
        if(!StringUtil.isEmpty(pair.second) && mClazz != null)
            return JsonUtil.toObject(pair.second, mClazz);
        return null;
    }

}
