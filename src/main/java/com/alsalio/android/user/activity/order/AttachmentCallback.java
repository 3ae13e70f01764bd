package com.alsalio.android.user.activity.order;

import com.alsalio.android.http.base.OnCompletedListener;

import org.json.JSONObject;

/**
 * The answer of GET /v1/order/get_attachments for the bill.
 */
class AttachmentCallback extends OnCompletedListener {

    final OrderBillActivity activity;

    AttachmentCallback(OrderBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(JSONObject result) {
        activity.showAttachments(result);
    }
}
