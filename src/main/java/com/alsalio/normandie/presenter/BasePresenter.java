package com.alsalio.normandie.presenter;

import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.manager.UmbraKeyManager;

/**
 * A presenter of a screen (the view V): it gets the answers of the requests it starts, as a
 * ResponseListener, while its view is attached; detaching releases its key so that later
 * answers are dropped.
 */
public abstract class BasePresenter<V> implements ResponseListener<Object> {

    private V view;
    private String umbraKey;

    public void attachView(V view) {
        this.view = view;
        this.umbraKey = UmbraKeyManager.register(this);
    }

    public void detachView() {
        UmbraKeyManager.unregister(umbraKey);
        this.view = null;
    }

    public V getView() {
        return view;
    }

    @Override
    public String getUmbraKey() {
        return umbraKey;
    }
}
