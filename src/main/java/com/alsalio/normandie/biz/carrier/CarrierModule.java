package com.alsalio.normandie.biz.carrier;

import com.alsalio.normandie.entity.tms.AddTtmsMember;
import com.alsalio.normandie.entity.tms.FindAllTtmsMembers;
import com.alsalio.normandie.entity.tms.RemoveTtmsMember;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 承运商模块: the shipper's carriers (TTMS members) and the orders placed with them.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 * The order with a carrier (check, create) is OrderManager's checkIsEmployee / createTmsOrder.
 */
public class CarrierModule {

    /** One page of the shipper's carriers; the listener gets a list of TtmsMemberEntity. */
    public void queryCarriers(int page, int size, int requestCode, ResponseListener<Object> listener) {
        FindAllTtmsMembers request = new FindAllTtmsMembers();
        request.page = page;
        request.size = size;
        new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl()).setRequest(request).submit(requestCode);
    }

    /** Adds the carrier with this phone number; the listener gets a Boolean. */
    public void addCarrier(String phone, int requestCode, ResponseListener<Object> listener) {
        AddTtmsMember request = new AddTtmsMember();
        request.memberPhone = phone;
        new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl()).setRequest(request).submit(requestCode);
    }

    /** Removes the carrier with this uid; the listener gets a Boolean. */
    public void deleteCarrier(String memberUid, int requestCode, ResponseListener<Object> listener) {
        RemoveTtmsMember request = new RemoveTtmsMember();
        request.memberUid = memberUid;
        new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl()).setRequest(request).submit(requestCode);
    }
}
