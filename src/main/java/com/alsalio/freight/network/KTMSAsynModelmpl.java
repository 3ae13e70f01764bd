/*
 * Binds a TMS request model to the bridge's application context and sends authorization failures
 * to one listener shared by every instance. Each error goes through the parent's onError first. It
 * is forwarded only when a listener is registered and the exception code is 401. register and
 * unRegister replace the static listener under the class lock, so the last registration wins.
 */
package com.alsalio.freight.network;

import android.content.Context;

import com.alsalio.freight.network.okhttp.OKHttpAsynModel;
import com.alsalio.freight.network.okhttp.tms.AbstTMSAsynModel;
import com.umbra.AsynBridgeModel;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

public class KTMSAsynModelmpl extends AbstTMSAsynModel {

    /**
     * 异常错误监听
     */

    private static IGlobalErrorListener globalErrorListener;

    public KTMSAsynModelmpl(ResponseListener<Object> listener, String reqUrl) {
        super(listener, reqUrl);
    }

    public KTMSAsynModelmpl(ResponseListener<Object> listener, OKHttpAsynModel.METHOD method, String reqUrl) {
        super(listener, method, reqUrl);
    }

    @Override
    protected Context getContext() {

        return AsynBridgeModel.getInstance().getContext();
    }

    @Override
    protected String getToken() {

        return "";
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException err) {
        super.onError(requestCode, message, err);

        // The listener null check runs first, so with none registered err is never dereferenced
        // here; any other code, such as 500, stops at the parent handler.
        if (globalErrorListener != null && err.getExcpCode() == 401) {
            synchronized (globalErrorListener) {
                globalErrorListener.onError(message, err);
            }
        }
    }

    public interface IGlobalErrorListener {
        public void onError(String message, AsynEventException err);
    }

    /**
     * 注册全局错误监听
     *
     * @param listener
     */
    public synchronized static void register(IGlobalErrorListener listener) {
        globalErrorListener = listener;
    }

    /**
     * 反注册全局错误监听
     */
    public synchronized static void unRegister() {

        globalErrorListener = null;

    }
}
