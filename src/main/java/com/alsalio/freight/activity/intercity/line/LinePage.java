package com.alsalio.freight.activity.intercity.line;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.freight.activity.intercity.LineAuthActivity;
import com.umbra.bridge.pool.AsynEventException;

/**
 * One page of LineAuthActivity: builds its view and gets the screen's request and activity-result
 * callbacks while it is shown.
 */
public abstract class LinePage {

    protected final LineAuthActivity activity;

    protected LinePage(LineAuthActivity activity) {
        this.activity = activity;
    }

    /** The page's view, or null to build into container itself. */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onViewCreated(View view, Bundle savedInstanceState);

    public void onDestroy() {
    }

    public void onLoading(int requestCode) {
        activity.showLoading("处理中...");
    }

    public void onError(int requestCode, String message, AsynEventException exception) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            activity.showTips(message);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSuccess(int requestCode, Object result) {
        activity.dismissLoading();
    }
}
