package com.alsalio.normandie.network.hessian;

import com.alsalio.normandie.hessian.HessianUrlManager;
import com.caucho.hessian.client.HessianProxyFactory;
import com.umbra.common.bridge.pool.TaskPool;

import java.net.MalformedURLException;

/**
 * Hessian调用管理: makes the Hessian proxies of the app's service interfaces and runs the
 * Hessian requests on the task pool. Every call carries the headers the REST requests carry
 * ("cid" and the user's "token").
 */
public class HessianManager {

    private static HessianManager instance;

    private final HessianProxyFactory factory;

    private HessianManager() {
        factory = new TokenProxyFactory();
        factory.setConnectTimeout(HessianUrlManager.REQUEST_TIME_OUT);
        factory.setReadTimeout(HessianUrlManager.REQUEST_TIME_OUT);
    }

    public static synchronized HessianManager getInstance() {
        if (instance == null) {
            instance = new HessianManager();
        }
        return instance;
    }

    /** The proxy of the service interface served at url; calls on it block. */
    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> service, String url) throws MalformedURLException {
        return (T) factory.create(service, url, service.getClassLoader());
    }

    /** Runs the request on a pool thread; its outcome reaches the request's own callbacks. */
    public void submitRequest(BaseHessianRequest request) {
        TaskPool.execute(new HessianRequestRunnable(this, request));
    }
}
