package com.alsalio.normandie.biz.contact;

import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.util.JsonUtil;

/**
 * Saves a contact on the server; once it is saved it is kept locally as a saved address (with
 * the id the server gave it) and the done runnable, if any, runs.
 */
class ContactSaveTask extends ServiceRequestTask<RpcResponse> {

    final ContactDetailEntity detail;

    final Runnable done;

    ContactSaveTask(ServiceCallTask call, ContactDetailEntity detail, Runnable done, ResultListener<RpcResponse> listener) {
        super(call, call.getDefaultUrl(), listener);
        this.detail = detail;
        this.done = done;
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        Object body = result.getBody();
        if (body instanceof Number) {
            detail.setId(((Number) body).intValue());
        } else if (body instanceof String && ((String) body).matches("\\d+")) {
            detail.setId(Integer.parseInt((String) body));
        }
        if (detail.getHashCode() == null) {
            // Same key as the contacts kept when an order is published: name, phone, address text.
            AddressEntity address = detail.getAddress() == null ? null
                    : JsonUtil.fromJson(detail.getAddress(), AddressEntity.class);
            detail.setHashCode(NumberUtil.hashOfStrings(detail.getName(), detail.getPhoneNumber(),
                    address == null ? null : address.getAddress()));
        }
        if (detail.getUsageFrequency() == null) {
            detail.setUsageFrequency(1);
        }
        detail.setRefreshTime(System.currentTimeMillis() / 1000);
        detail.setIsSavedAddress(true);
        DataManager.getInstance().getDaoSession().getContactDetailEntityDao().insertOrReplace(detail);
        if (done != null) {
            done.run();
        }
        return result;
    }
}
