package com.alsalio.freight.activity.delivery;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * A failed voice order submit: the message is shown and the dialog closed.
 */
class QuickVoiceSubmitErrorCallback implements BaseHttpRequest.OnExceptionListener {

    final QuickVoiceActivity activity;

    QuickVoiceSubmitErrorCallback(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        activity.showMessage("叫车失败，请检查网络连接");
    }
}
