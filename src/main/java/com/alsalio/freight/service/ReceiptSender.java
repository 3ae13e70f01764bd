package com.alsalio.freight.service;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.normandie.service.PushCenter;

/**
 * 推送消息回执: a message a handler took is acknowledged to the server by its message id.
 */
class ReceiptSender implements MessageCenter.OnCompleteListener {

    @Override
    public void onCompleted(KDMessage message) {
        PushCenter.getInstance().receiptMessage(String.valueOf(message.messageId));
    }
}
