// Stand-in for the umbra library's BaseBridge: a helper that answers a ResponseListener later and
// must not keep it alive; getUmbraListener() is null once the listener is gone or released.
package com.umbra.common.bridge.base;

import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.manager.UmbraKeyManager;

import java.lang.ref.WeakReference;

public class BaseBridge {

    private final WeakReference<ResponseListener<?>> listener;

    public BaseBridge(ResponseListener<?> listener) {
        this.listener = new WeakReference<ResponseListener<?>>(listener);
    }

    protected ResponseListener<?> getUmbraListener() {
        ResponseListener<?> current = listener.get();
        if (current == null || UmbraKeyManager.isReleased(current.getUmbraKey())) {
            return null;
        }
        return current;
    }
}
