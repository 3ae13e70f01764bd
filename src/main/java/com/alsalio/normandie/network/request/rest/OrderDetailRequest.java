/*
 * Turns the order-detail JSON returned by a REST call into an OrderDetailEntity before it reaches
 * the listener. handleResult reads the first result element as a JSONObject. It builds one contact
 * entry per address: the optional member address first, then each entry of addressList. It then
 * fills the order fields and adds a single pending progress step. The finished entity replaces the
 * raw JSON in the call to the superclass, so listeners get the entity rather than the JSON.
 */
package com.alsalio.normandie.network.request.rest;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailRequest extends OkHttpRequestTask {


    public OrderDetailRequest(ResponseListener<Object> listener, String restUrl) {
        super(listener, restUrl);
    }

    @Override
    protected Object[] handleResult(int what, Object... result) throws Throwable {
        // With no result, or a null first element, the input goes to the superclass unchanged and
        // no entity is built.
        if (result == null || result[0] == null) {
            return super.handleResult(what, result);
        }
        OrderDetailEntity orderDetail = new OrderDetailEntity();
        // The first element must be a JSONObject; any other type makes this cast throw a
        // ClassCastException.
        JSONObject orderInfo = (JSONObject) result[0];
        orderDetail.contactDetailEntities = new ArrayList<>();
        // Contacts are only built when addressList is present, so a memberAddress without an
        // addressList is ignored and contactDetailEntities stays empty.
        if (orderInfo.optJSONArray("addressList") != null) {
            JSONArray contacts = orderInfo.optJSONArray("addressList");
            // The member address, when present, always becomes the first contact in the list,
            // ahead of every addressList entry.
            if (orderInfo.optJSONObject("memberAddress") != null){
                JSONObject contact = orderInfo.optJSONObject("memberAddress");
                ContactDetailEntity contactDetail = new ContactDetailEntity();
                contactDetail.setPhoneNumber(contact.optString("phone") == null ? "" : contact.optString("phone"));
                // org.json's optString returns an empty string for a missing key, so a missing
                // "contacts" leaves the name as just the prefix.
                contactDetail.setName(contact.optString("contacts") == null ? "承运人:" : "承运人:" + contact.optString("contacts"));
                // This placeholder address is later overwritten by the JSON form of addressEntity,
                // further down this block.
                contactDetail.setAddress(StringUtil.isEmpty(contact.optString("fullAddress")) ? "暂无地址信息" : contact.optString("fullAddress"));

                // Coordinates are copied only when "position" exists; optDouble yields NaN for a
                // missing lat or lng key.
                JSONObject location = contact.optJSONObject("position");
                if (location != null) {
                    contactDetail.setLat(location.optDouble("lat"));
                    contactDetail.setLng(location.optDouble("lng"));
                }

                AddressEntity addressEntity = new AddressEntity();
                KDLocationEntity kdLocationEntity = new KDLocationEntity();
                kdLocationEntity.lat = contactDetail.getLat();
                kdLocationEntity.lng = contactDetail.getLng();
                addressEntity.setLocation(kdLocationEntity);

                // Display name is "[city]" followed by the address name, e.g. cityName "A" and
                // addressName "B" give "[A]B"; either part is dropped when empty.
                StringBuilder namebuilder = new StringBuilder();
                if (!StringUtil.isEmpty(contact.optString("cityName"))){
                    namebuilder.append("[" + contact.optString("cityName") + "]");
                }
                if (!StringUtil.isEmpty(contact.optString("addressName"))){
                    namebuilder.append(contact.optString("addressName"));
                }
                // When both parts are empty, the address entity's name is left unset.
                if (!StringUtil.isEmpty(namebuilder.toString()))
                addressEntity.setName(namebuilder.toString());

                if (!StringUtil.isEmpty(contact.optString("fullAddress"))){
                    addressEntity.setAddress(contact.optString("fullAddress"));
                }
                // The contact's address field ends up holding serialized JSON of the name, full
                // address and location, not plain text.
                contactDetail.setAddress(JsonUtil.toJson(addressEntity));

                orderDetail.contactDetailEntities.add(contactDetail);
            }
            // Each entry is processed the same way as the member address; only the name prefix
            // differs.
            for (int i = 0, min = contacts.length(); i < min; i++) {
                final JSONObject contact = contacts.optJSONObject(i);
                ContactDetailEntity contactDetail = new ContactDetailEntity();
                contactDetail.setPhoneNumber(contact.optString("phone") == null ? "" : contact.optString("phone"));
                // The first addressList entry gets the sender prefix and every later entry gets
                // the receiver prefix, so list order matters.
                if (i == 0) {
                    contactDetail.setName(contact.optString("contacts") == null ? "发货人:" : "发货人:" + contact.optString("contacts"));
                } else {
                    contactDetail.setName(contact.optString("contacts") == null ? "收货人:" : "收货人:" + contact.optString("contacts"));
                }
                contactDetail.setAddress(StringUtil.isEmpty(contact.optString("fullAddress")) ? "暂无地址信息" : contact.optString("fullAddress"));

                JSONObject location = contact.optJSONObject("position");
                if (location != null) {
                    contactDetail.setLat(location.optDouble("lat"));
                    contactDetail.setLng(location.optDouble("lng"));
                }

                AddressEntity addressEntity = new AddressEntity();
                KDLocationEntity kdLocationEntity = new KDLocationEntity();
                kdLocationEntity.lat = contactDetail.getLat();
                kdLocationEntity.lng = contactDetail.getLng();
                addressEntity.setLocation(kdLocationEntity);

                StringBuilder builder = new StringBuilder();
                if (!StringUtil.isEmpty(contact.optString("cityName"))){
                    builder.append("[" + contact.optString("cityName") + "]");
                }
                if (!StringUtil.isEmpty(contact.optString("addressName"))){
                    builder.append(contact.optString("addressName"));
                }
                if (!StringUtil.isEmpty(builder.toString()))
                addressEntity.setName(builder.toString());

                if (!StringUtil.isEmpty(contact.optString("fullAddress"))){
                    addressEntity.setAddress(contact.optString("fullAddress"));
                }
                contactDetail.setAddress(JsonUtil.toJson(addressEntity));

                orderDetail.contactDetailEntities.add(contactDetail);
            }
        }
        orderDetail.mOrderEntity = new OrderEntity();
        orderDetail.mOrderEntity.setType(2);
        orderDetail.mOrderEntity.setGoodsName(orderInfo.optString("cargoName"));
        // publishTime feeds both the publish time and the created time; optInt gives 0 when the
        // key is missing.
        orderDetail.mOrderEntity.setPublisheTime(orderInfo.optInt("publishTime"));
        orderDetail.mOrderEntity.setCreated(orderInfo.optInt("publishTime"));
        orderDetail.mOrderEntity.setNote(orderInfo.optString("remark"));
        // Weight and volume become strings through concatenation, e.g. 3 gives "3.0" and a missing
        // key gives "NaN".
        orderDetail.mOrderEntity.setWeightValue("" + orderInfo.optDouble("weight"));
        orderDetail.mOrderEntity.setSizeValue("" + orderInfo.optDouble("volume"));
        orderDetail.mOrderEntity.setPieceNumber(orderInfo.optInt("quantity"));
        orderDetail.mOrderEntity.setCollectionFreightAmount(orderInfo.optInt("collectMoney"));
        orderDetail.mOrderEntity.setDeliveryTime(orderInfo.optInt("deliveryTime"));
        // The receipt flag is set to 1 only when needReceipt is true; otherwise it keeps the
        // entity's default.
        if (orderInfo.optBoolean("needReceipt")){
            orderDetail.mOrderEntity.setIsReceipt(1);
        }
        orderDetail.mOrderEntity.setLineType(0);
        //进度
        orderDetail.progressList = new ArrayList<>();
        // The progress list always holds exactly one active step, and selectIndex 0 points at that
        // step.
        OrderProgressEntity progress = new OrderProgressEntity();
        progress.event = "待处理";
        progress.notes = "等待承运商处理结果";
        progress.active = true;
        orderDetail.selectIndex = 0;
        orderDetail.progressList.add(progress);
        // The waybill number is read from the "warehouseNumber" key.
        orderDetail.waybillNumber = orderInfo.optString("warehouseNumber");
        // The built entity, not the raw JSON, is what the superclass forwards.
        return super.handleResult(what, orderDetail);
    }
}
