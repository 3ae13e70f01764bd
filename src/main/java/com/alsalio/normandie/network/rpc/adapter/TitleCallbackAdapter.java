package com.alsalio.normandie.network.rpc.adapter;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * A ResponseCallbackAdapter for a screen that also shows the error message as a tip.
 */
public class TitleCallbackAdapter extends ResponseCallbackAdapter {

    private final BaseActivityNoTitle activity;

    public TitleCallbackAdapter(BaseActivityNoTitle activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.showTips(message);
        }
        super.onError(requestCode, message, e);
    }
}
