package com.alsalio.android.user.util;

import com.alsalio.android.database.model.OrderModel;
import com.alsalio.android.user.entity.OrderEntity;
import com.umbra.common.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单转换: the cached order (OrderModel) to the order shown (OrderEntity), field by field
 * through the model's getters (the model is an interface the ORM implements). The lists, the
 * driver and the records are kept in the model as JSON strings and are unpacked by the entity's
 * JSON setters; an empty or unreadable one is left out.
 */
public class OrderConverter {

    public static OrderEntity toEntity(OrderModel model) {
        OrderEntity order = new OrderEntity();
        order.setOrderid(model.getOrderId());
        order.setOrderNumber(model.getOrderNumber());
        order.setState(model.getState());
        order.setOrderSubstate(model.getOrderSubstate());
        order.setWeight(model.getWeight());
        order.setSize(model.getSize());
        order.setCarMode(model.getCarMode());
        order.setHomeInfoItemId(model.getHomeInfoItemId());
        order.setAward(model.getAward());
        order.setAwardTitle(model.getAwardTitle());
        order.setGoodsType(model.getGoodsType());
        order.setGoodsName(model.getGoodsName());
        order.setNote(model.getNote());
        order.setTip(model.getTip());
        order.setPrice((int) model.getPrice());
        order.setVoiceUrl(model.getVoiceUrl());
        order.setVoiceNote(model.getVoiceNote());
        order.setPublishMode(model.getPublishMode());
        order.setDeliveryTime(model.getDeliveryTime());
        order.setDeliveryTimeType(model.getDeliveryTimeType());
        order.setDeliveryIntervalTime(model.getDeliveryIntervalTime());
        order.setCreated(model.getCreated());
        order.setPublisheTime(model.getPublisheTime());
        order.setUpdated(model.getUpdated());
        order.setReceiveTime(model.getReceiveTime());
        order.setReceiveTimeout(model.getReceiveTimeout());
        order.setDisabledTime(model.getDisabledTime());
        order.setHasCall(model.getHasCall());
        order.setPublishUid(model.getPublishUid());
        order.setDistance((int) model.getDistance());
        order.setPayType(model.getPayType());
        order.setMode(model.getMode());
        order.setSideDoor(model.getSideDoor());
        order.setRouteType(model.getRouteType());
        order.setCouponId(model.getCouponId());
        order.setCouponPrice((int) model.getCouponPrice());
        order.setMergeOrderid(model.getMergeOrderid());
        order.setIsMergeMainOrder(model.getIsMergeMainOrder());
        order.setIsMergeSubOrder(model.getIsMergeSubOrder());
        order.setMergeDispatchType(model.getMergeDispatchType());
        order.setMergeOrderIdList(model.getMergeOrderIdList());
        order.setIsReceipt(model.getIsReceipt());
        order.setCollectionAmount(model.getCollectionAmount());
        order.setInsureInfo(model.getInsureInfo());
        JSONArray addresses = toArray(model.getAddressEntitys());
        if (addresses != null) {
            order.setAddressList(addresses);
        }
        JSONArray contacts = toArray(model.getContactEentitys());
        if (contacts != null) {
            order.setContactList(contacts);
        }
        JSONArray additional = toArray(model.getAdditional());
        if (additional != null) {
            List<Integer> items = new ArrayList<Integer>();
            for (int i = 0; i < additional.length(); i++) {
                items.add(additional.optInt(i));
            }
            order.setAdditional(items);
        }
        if (StringUtil.isNotEmpty(model.getDriver())) {
            order.setDriver(model.getDriver());
        }
        if (StringUtil.isNotEmpty(model.getNoteRecord())) {
            order.setNoteRecordEntity(model.getNoteRecord());
        }
        if (StringUtil.isNotEmpty(model.getRecordEntity())) {
            order.setRecord(model.getRecordEntity());
        }
        return order;
    }

    private static JSONArray toArray(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
