package com.alsalio.freight.activity.delivery;

import android.content.Intent;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.freight.activity.MatchingActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.RecordEntity;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a voice order (publish_quick_order): on state 0 the published order, with the
 * start address and the recording in place of the destination (publish mode 11), goes to the
 * matching screen (on the main thread); otherwise the server's message is shown.
 */
class QuickVoiceSubmitCallback implements BaseHttpRequest.OnCompletedListener, Runnable {

    final QuickVoiceActivity activity;
    final AddressEntity address;
    private OrderEntity order;

    QuickVoiceSubmitCallback(QuickVoiceActivity activity, AddressEntity address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onCompleted(JSONObject object) {
        if (object == null || object.optInt("state", -1) != 0) {
            activity.showMessage(object == null || object.optString("msg").length() == 0 ? "叫车失败" : object.optString("msg"));
            return;
        }
        JSONObject data = object.optJSONObject("data");
        String orderid = data == null ? null : data.optString("orderid", null);
        if (orderid == null || orderid.length() == 0) {
            activity.showMessage("叫车失败");
            return;
        }
        order = new OrderEntity();
        order.setOrderid(orderid);
        order.setType(1);
        order.setCarMode(activity.carMode);
        order.setDeliveryTime(activity.deliveryTime);
        order.setPublishMode(11);
        List<AddressEntity> addresses = new ArrayList<AddressEntity>();
        addresses.add(address);
        order.setAddressList(addresses);
        RecordEntity record = new RecordEntity();
        record.setOrderid(orderid);
        record.setLength(activity.duration);
        record.setLocationUrl(activity.fileName);
        order.setRecordEntity(record);
        activity.showMessage("叫车成功");
        activity.runOnUiThread(this);
    }

    /** Opens the matching screen for the published order (main thread). */
    @Override
    public void run() {
        Intent intent = new Intent(activity, MatchingActivity.class);
        intent.putExtra("order", order);
        activity.startActivity(intent);
        activity.finish();
    }
}
