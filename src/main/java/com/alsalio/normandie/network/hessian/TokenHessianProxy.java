package com.alsalio.normandie.network.hessian;

import com.alsalio.android.user.util.UserSession;
import com.caucho.hessian.client.HessianConnection;
import com.caucho.hessian.client.HessianProxy;
import com.caucho.hessian.client.HessianProxyFactory;

import java.net.URL;

/**
 * Hessian proxy that sends "cid: 1" and, once signed in, "token: &lt;token&gt;" with each call,
 * as BaseHttpRequest does for REST.
 */
class TokenHessianProxy extends HessianProxy {

    TokenHessianProxy(URL url, HessianProxyFactory factory, Class<?> type) {
        super(url, factory, type);
    }

    @Override
    protected void addRequestHeaders(HessianConnection conn) {
        super.addRequestHeaders(conn);
        conn.addHeader("cid", "1");
        String token = UserSession.getToken();
        if (token != null && token.length() > 0) {
            conn.addHeader("token", token);
        }
    }
}
