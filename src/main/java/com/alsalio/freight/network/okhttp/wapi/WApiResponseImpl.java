/*
 * Forwards every ResponseListener callback unchanged to the wrapped listener; WApiAsynModel places
 * this wrapper around each listener it receives. It keeps no state beyond that listener.
 */
package com.alsalio.freight.network.okhttp.wapi;

import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 将所有回调转发给传入的监听器
 */
class WApiResponseImpl<E> implements ResponseListener<E> {

    private ResponseListener<E> mListener;

    /**
     * The listener must be non-null, since each callback calls it directly.
     */
    public WApiResponseImpl(ResponseListener<E> listener){
        this.mListener = listener;
    }

    @Override
    public String getUmbraKey() {
        return mListener.getUmbraKey();
    }

    @Override
    public void onLoading(int requestCode) {
        mListener.onLoading(requestCode);
    }

    @Override
    public void onError(int requestCode, String errorMessage, AsynEventException e) {
        mListener.onError(requestCode,errorMessage,e);
    }

    @Override
    public void onHandlerResult(int requestCode, E result) {
        mListener.onHandlerResult(requestCode,result);
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        mListener.beforeHandlerMessage(requestCode);
    }

}
