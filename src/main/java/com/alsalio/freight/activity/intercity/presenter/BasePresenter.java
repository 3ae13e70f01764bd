package com.alsalio.freight.activity.intercity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.umbra.bridge.pool.AsynEventException;

/**
 * The logic of a screen that hands its view and its request callbacks to a presenter: the screen
 * asks it for its view (onCreateView, null keeps the screen's own content) and forwards
 * onRequestStart / onRequestSuccess / onRequestFailed and onActivityResult to it.
 */
public abstract class BasePresenter<A extends BaseActivityNoTitle> {

    protected final A activity;

    protected BasePresenter(A activity) {
        this.activity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onRequestStart(int requestCode) {
    }

    public void onRequestSuccess(int requestCode, Object result) {
    }

    public void onRequestFailed(int requestCode, String message, AsynEventException exception) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Calls the service; the answer comes back through the screen's onRequest* callbacks. */
    protected void request(Class<?> service, String method, Object[] args, int requestCode) {
        new BizSubmitTask(new ServiceCallTask(method, service, args), new ActivityRequestListener(activity))
                .submit(requestCode);
    }
}
