package com.alsalio.android.user.activity.order;

import com.alsalio.normandie.util.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts the answer's attachments ("attachments":[{"addr":...}]) into the grid as absolute URLs.
 */
class ShowAttachmentsRunnable implements Runnable {

    final OrderBillActivity activity;
    final JSONObject result;

    ShowAttachmentsRunnable(OrderBillActivity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.attachments.clear();
        JSONArray attachments = result == null ? null : result.optJSONArray("attachments");
        if (attachments != null) {
            for (int i = 0; i < attachments.length(); i++) {
                JSONObject attachment = attachments.optJSONObject(i);
                if (attachment != null) {
                    activity.attachments.add(UrlUtils.getAbsoluteUrl(attachment.optString("addr")));
                }
            }
        }
        activity.attachmentAdapter.notifyDataSetChanged();
    }
}
