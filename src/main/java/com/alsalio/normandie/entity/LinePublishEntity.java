/*
 * Collects the fields for publishing a special line. Every field is public and has a setter that
 * assigns it and returns this, so calls can be chained, for example new
 * LinePublishEntity().setSpecialLineId(id).setDriverPrice(price). Fields that are never set stay
 * at their defaults: 0, false or null. The list setters store the caller's list reference, so
 * later changes to that list show up here.
 */
package com.alsalio.normandie.entity;

import java.util.List;

public class LinePublishEntity {
    public String specialLineId;
    public String deliveryJobId;
    /**
     * Uses the bridge AddressNode type, not the AddressNode in this package.
     */
    public List<com.alsalio.odin.bridge.common.AddressNode> addressList;
    public String driverUid;
    public int departureTime;
    public int transportTime;
    public List<String> volumePriceList;
    public int amountUnitPrice;
    public int unuseVolume;
    public int driverPrice;
    public int receiveType;
    public List<String> weightPriceList;
    /**
     * needPrepay and prepayAmount are set independently; nothing here links one to the other.
     */
    public boolean needPrepay;
    public int prepayAmount;
    public int acceptHeavyCargo;
    public int acceptBulkyCargo;
    public int acceptHeavyBulkyCargo;

    //个人专线
    public String targetUser;

    //组合价
    public List<String> weightAndBulkyList;

    

    public LinePublishEntity setNeedPrepay(boolean needPrepay) {
        this.needPrepay = needPrepay;
        return this;
    }

    public LinePublishEntity setPrepayAmount(int prepayAmount) {
        this.prepayAmount = prepayAmount;
        return this;
    }

    /**
     * Stores the combined weight and bulk price list that the field comment labels 组合价.
     */
    public LinePublishEntity setWeightAndBulkyList(List<String> weightAndBulkyList){
    	this.weightAndBulkyList = weightAndBulkyList;
    	return this;
    }

    /**
     * Target user for the personal special line, per the field comment.
     */
    public LinePublishEntity setTargetUser(String targetUser) {
        this.targetUser = targetUser;
        return this;
    }

    public LinePublishEntity setSpecialLineId(String specialLineId) {
        this.specialLineId = specialLineId;
        return this;
    }

    public LinePublishEntity setDeliveryJobId(String deliveryJobId) {
        this.deliveryJobId = deliveryJobId;
        return this;
    }

    public LinePublishEntity setAddressList(List<com.alsalio.odin.bridge.common.AddressNode> addressList) {
        this.addressList = addressList;
        return this;
    }

    public LinePublishEntity setDriverUid(String driverUid) {
        this.driverUid = driverUid;
        return this;
    }

    public LinePublishEntity setDepartureTime(int departureTime) {
        this.departureTime = departureTime;
        return this;
    }

    public LinePublishEntity setTransportTime(int transportTime) {
        this.transportTime = transportTime;
        return this;
    }

    public LinePublishEntity setVolumePriceList(List<String> volumePriceList) {
        this.volumePriceList = volumePriceList;
        return this;
    }

    public LinePublishEntity setAmountUnitPrice(int amountUnitPrice) {
        this.amountUnitPrice = amountUnitPrice;
        return this;
    }

    public LinePublishEntity setUnuseVolume(int unuseVolume) {
        this.unuseVolume = unuseVolume;
        return this;
    }

    public LinePublishEntity setDriverPrice(int driverPrice) {
        this.driverPrice = driverPrice;
        return this;
    }

    public LinePublishEntity setReceiveType(int receiveType) {
        this.receiveType = receiveType;
        return this;
    }

    public LinePublishEntity setWeightPriceList(List<String> weightPriceList) {
        this.weightPriceList = weightPriceList;
        return this;
    }

    public LinePublishEntity setAcceptHeavyCargo(int acceptHeavyCargo) {
        this.acceptHeavyCargo = acceptHeavyCargo;
        return this;
    }

    public LinePublishEntity setAcceptBulkyCargo(int acceptBulkyCargo) {
        this.acceptBulkyCargo = acceptBulkyCargo;
        return this;
    }

    public LinePublishEntity setAcceptHeavyBulkyCargo(int acceptHeavyBulkyCargo) {
        this.acceptHeavyBulkyCargo = acceptHeavyBulkyCargo;
        return this;
    }
}
