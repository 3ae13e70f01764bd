package com.alsalio.normandie.network.hessian;

import com.caucho.hessian.client.HessianProxyFactory;

import java.lang.reflect.Proxy;
import java.net.URL;

/**
 * A HessianProxyFactory whose proxies send the session headers (see TokenHessianProxy).
 */
class TokenProxyFactory extends HessianProxyFactory {

    @Override
    public Object create(Class<?> api, URL url, ClassLoader loader) {
        if (api == null) {
            throw new NullPointerException("api must not be null for HessianProxyFactory.create()");
        }
        TokenHessianProxy handler = new TokenHessianProxy(url, this, api);
        return Proxy.newProxyInstance(loader, new Class[]{api}, handler);
    }
}
