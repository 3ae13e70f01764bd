/*
 * Holds one order's data as a flat, mutable, serializable record of 80 int, long and String
 * fields. Each field has a plain getter and setter that store and return the value unchanged, with
 * no validation, copying or derived logic. An object is built empty, built with only the order id,
 * or built with every field at once through the long constructor. Callers then read or change
 * single fields through the accessors. Lists, addresses, contacts and other structured data are
 * kept as opaque strings that the class never parses, and Java serialization carries every field
 * because none is transient or static.
 */
package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two instances holding identical field values are
 * still unequal and hash differently, and collections keyed by these objects compare by identity.
 */
public class OrderModel implements Serializable
{
    /**
     * Leaves every int and long field at 0 and every String at null; because setters accept 0, a
     * field read as 0 cannot be told apart from one that was never set.
     */
    public OrderModel()
    {
    }

    /**
     * Sets only orderid; the other 79 fields keep their defaults, so code reading any other field
     * from such an object gets 0 or null.
     */
    public OrderModel(String orderid)
    {
        this.orderid = orderid;
    }

    /**
     * Copies all 80 arguments straight into fields with no checks, so null Strings and any int,
     * including negatives, are stored as given. The parameter order does not follow the field
     * declaration order, and there are long runs of adjacent int or String parameters. Swapping
     * two of them, such as state and type, still compiles and silently stores each value in the
     * other's field, so every caller must match this exact order.
     */
    public OrderModel(String orderid, String voiceUrl, int calculatePriceType, int isMergeMainOrder, int isMergeSubOrder, int mergeDispatchType, String mergeOrderIdList, String mergeOrderid, int priceType, int goodsNum, int lineType, String extraData, String pricePublicKey, String relationOrderId, String specialLineName, int unloadCount, String voiceNote, int isNeedDelivery, int isNeedTakeDelivery, int routeType, int isFinished, String orderNumber,
            int state, int type, int carMode, int sideDoor, String weightValue, String sizeValue, int deliveryTimeType, int goodsType, String goodsName, int payType, int payMode, long price, int collectionAmount, int collectionFreightAmount, int tip, String couponIdList, long freightAmount, long newFreightAmount, String note, int deliveryTime, int receiveTime, int publisheTime, int disablesTime, int created, int updated, int publishTime, int deliveryIntervalTime, int coupon_price, String uid, int distance, int receiveTimeout, int relationOrderBindType, int award, String awardTitle, int publishMode, int orderSubstate, int hasCall, int hasRead, String chooseDriverGroupList, String chooseDriverList, int isReceipt, int isFieldValueChange, int points, String activityType, String recordEntity,
            String noteRecord, String insureInfo, String addressList, String contactList, String add_price_list, String driver, String warehouseNum, int collectType, int source, String chooseDriverid, String waybillNumber, String goodsMode, String companyName)
    {
        this.orderid = orderid;
        this.voiceUrl = voiceUrl;
        this.calculatePriceType = calculatePriceType;
        this.isMergeMainOrder = isMergeMainOrder;
        this.isMergeSubOrder = isMergeSubOrder;
        this.mergeDispatchType = mergeDispatchType;
        this.mergeOrderIdList = mergeOrderIdList;
        this.mergeOrderid = mergeOrderid;
        this.priceType = priceType;
        this.goodsNum = goodsNum;
        this.lineType = lineType;
        this.extraData = extraData;
        this.pricePublicKey = pricePublicKey;
        this.relationOrderId = relationOrderId;
        // The parameter specialLineName is stored in the field SpecialLineName with a capital S,
        // while the accessors are getSpecialLineName and setSpecialLineName; anything that matches
        // by field name sees a different spelling than anything that matches by accessor name.
        this.SpecialLineName = specialLineName;
        this.unloadCount = unloadCount;
        this.voiceNote = voiceNote;
        this.isNeedDelivery = isNeedDelivery;
        this.isNeedTakeDelivery = isNeedTakeDelivery;
        this.routeType = routeType;
        this.isFinished = isFinished;
        this.orderNumber = orderNumber;
        this.state = state;
        this.type = type;
        this.carMode = carMode;
        this.sideDoor = sideDoor;
        this.weightValue = weightValue;
        this.sizeValue = sizeValue;
        this.deliveryTimeType = deliveryTimeType;
        this.goodsType = goodsType;
        this.goodsName = goodsName;
        this.payType = payType;
        this.payMode = payMode;
        // price arrives as a long, while collectionAmount, collectionFreightAmount and tip just
        // below are int. Adding price 1000L and tip 50 widens to long and gives 1050L, but a sum
        // of only int fields stays int and wraps once it passes 2147483647.
        this.price = price;
        this.collectionAmount = collectionAmount;
        this.collectionFreightAmount = collectionFreightAmount;
        this.tip = tip;
        this.couponIdList = couponIdList;
        // freightAmount and newFreightAmount are two independent long values taken from two
        // parameters; neither is computed from the other, so callers must pass both.
        this.freightAmount = freightAmount;
        this.newFreightAmount = newFreightAmount;
        this.note = note;
        this.deliveryTime = deliveryTime;
        this.receiveTime = receiveTime;
        // publisheTime and publishTime, assigned a few steps below, are separate int fields from
        // separate parameters, and nothing here keeps them equal.
        this.publisheTime = publisheTime;
        this.disablesTime = disablesTime;
        this.created = created;
        this.updated = updated;
        this.publishTime = publishTime;
        this.deliveryIntervalTime = deliveryIntervalTime;
        // coupon_price is an int, unlike the long price and freight amounts, so mixing it with
        // those in arithmetic widens the result to long.
        this.coupon_price = coupon_price;
        this.uid = uid;
        this.distance = distance;
        this.receiveTimeout = receiveTimeout;
        this.relationOrderBindType = relationOrderBindType;
        this.award = award;
        this.awardTitle = awardTitle;
        this.publishMode = publishMode;
        this.orderSubstate = orderSubstate;
        this.hasCall = hasCall;
        this.hasRead = hasRead;
        this.chooseDriverGroupList = chooseDriverGroupList;
        this.chooseDriverList = chooseDriverList;
        this.isReceipt = isReceipt;
        this.isFieldValueChange = isFieldValueChange;
        this.points = points;
        this.activityType = activityType;
        this.recordEntity = recordEntity;
        this.noteRecord = noteRecord;
        this.insureInfo = insureInfo;
        this.addressList = addressList;
        this.contactList = contactList;
        this.add_price_list = add_price_list;
        this.driver = driver;
        this.warehouseNum = warehouseNum;
        this.collectType = collectType;
        this.source = source;
        this.chooseDriverid = chooseDriverid;
        this.waybillNumber = waybillNumber;
        this.goodsMode = goodsMode;
        this.companyName = companyName;
    }

    /**
     * The fields follow no grouping. Int fields whose names read like flags, such as isFinished or
     * hasRead, hold whatever int is set, because the class gives no meaning to particular values.
     */
    private int award;
    private String awardTitle;
    private String chooseDriverGroupList;
    private String chooseDriverList;
    private String chooseDriverid;
    private String note;
    /**
     * The only field the one-argument constructor fills; for an object from the no-argument
     * constructor it stays null until setOrderid is called.
     */
    private String orderid;
    private String recordEntity;
    /**
     * Kept as a single String, as are contactList, add_price_list, couponIdList, mergeOrderIdList
     * and the chooseDriver lists. The class never splits or parses these values, so their inner
     * format is fixed only by whatever writes and reads them.
     */
    private String addressList;
    private String contactList;
    private String add_price_list;
    private String driver;
    private String activityType;
    private String pricePublicKey;
    private int calculatePriceType;
    private int carMode;
    private int collectType;
    private int collectionAmount;
    private int collectionFreightAmount;
    private int coupon_price;
    private int created;
    private String couponIdList;
    private int deliveryIntervalTime;
    private int deliveryTime;
    private int deliveryTimeType;
    private int disablesTime;
    private String extraData;
    /**
     * freightAmount, newFreightAmount and price are long, while every other numeric field in the
     * class is int.
     */
    private long freightAmount;
    private String goodsMode;
    private String goodsName;
    private int goodsNum;
    private int goodsType;
    private int hasCall;
    private int hasRead;
    private int isFieldValueChange;
    private int isFinished;
    private int isMergeMainOrder;
    private int isMergeSubOrder;
    private int isNeedDelivery;
    private int isNeedTakeDelivery;
    private int isReceipt;
    private int lineType;
    private int mergeDispatchType;
    private String mergeOrderIdList;
    private String mergeOrderid;
    private String noteRecord;
    private long newFreightAmount;
    private String orderNumber;
    private int orderSubstate;
    private int payMode;
    private int payType;
    private int points;
    private long price;
    private int priceType;
    private int publishMode;
    /**
     * publishTime and publisheTime differ by one letter and are distinct fields with separate
     * accessor pairs, so renaming or merging either one changes which value callers see.
     */
    private int publishTime;
    private int publisheTime;
    private String relationOrderId;
    private int relationOrderBindType;
    private int distance;
    private int unloadCount;
    private int routeType;
    private int receiveTime;
    private int receiveTimeout;
    private int sideDoor;
    private String sizeValue;
    private int state;
    private int tip;
    private int type;
    private String uid;
    private int updated;
    private String voiceUrl;
    private String weightValue;
    private String voiceNote;
    /**
     * The only field whose name starts with a capital letter; its accessors still use the
     * lower-case property name specialLineName.
     */
    private String SpecialLineName;
    private String insureInfo;
    private String warehouseNum;
    private int source;
    private String waybillNumber;
    private String companyName;

    /**
     * Returns the stored reference unchanged, which is null after the no-argument constructor
     * until setOrderid runs.
     */
    public String getOrderid()
    {
        return this.orderid;
    }

    public void setOrderid(String orderid)
    {
        this.orderid = orderid;
    }

    public String getVoiceUrl()
    {
        return this.voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl)
    {
        this.voiceUrl = voiceUrl;
    }

    public int getCalculatePriceType()
    {
        return this.calculatePriceType;
    }

    public void setCalculatePriceType(int calculatePriceType)
    {
        this.calculatePriceType = calculatePriceType;
    }

    public int getIsMergeMainOrder()
    {
        return this.isMergeMainOrder;
    }

    public void setIsMergeMainOrder(int isMergeMainOrder)
    {
        this.isMergeMainOrder = isMergeMainOrder;
    }

    public int getIsMergeSubOrder()
    {
        return this.isMergeSubOrder;
    }

    public void setIsMergeSubOrder(int isMergeSubOrder)
    {
        this.isMergeSubOrder = isMergeSubOrder;
    }

    public int getMergeDispatchType()
    {
        return this.mergeDispatchType;
    }

    public void setMergeDispatchType(int mergeDispatchType)
    {
        this.mergeDispatchType = mergeDispatchType;
    }

    /**
     * Returns the raw list string exactly as stored, with no splitting; an empty or null value
     * passes through unchanged.
     */
    public String getMergeOrderIdList()
    {
        return this.mergeOrderIdList;
    }

    public void setMergeOrderIdList(String mergeOrderIdList)
    {
        this.mergeOrderIdList = mergeOrderIdList;
    }

    public String getMergeOrderid()
    {
        return this.mergeOrderid;
    }

    public void setMergeOrderid(String mergeOrderid)
    {
        this.mergeOrderid = mergeOrderid;
    }

    public int getPriceType()
    {
        return this.priceType;
    }

    public void setPriceType(int priceType)
    {
        this.priceType = priceType;
    }

    public int getGoodsNum()
    {
        return this.goodsNum;
    }

    public void setGoodsNum(int goodsNum)
    {
        this.goodsNum = goodsNum;
    }

    public int getLineType()
    {
        return this.lineType;
    }

    public void setLineType(int lineType)
    {
        this.lineType = lineType;
    }

    public String getExtraData()
    {
        return this.extraData;
    }

    public void setExtraData(String extraData)
    {
        this.extraData = extraData;
    }

    public String getPricePublicKey()
    {
        return this.pricePublicKey;
    }

    public void setPricePublicKey(String pricePublicKey)
    {
        this.pricePublicKey = pricePublicKey;
    }

    public String getRelationOrderId()
    {
        return this.relationOrderId;
    }

    public void setRelationOrderId(String relationOrderId)
    {
        this.relationOrderId = relationOrderId;
    }

    /**
     * Reads the capitalised field SpecialLineName, so this getter and the field differ in case.
     */
    public String getSpecialLineName()
    {
        return this.SpecialLineName;
    }

    public void setSpecialLineName(String specialLineName)
    {
        this.SpecialLineName = specialLineName;
    }

    public int getUnloadCount()
    {
        return this.unloadCount;
    }

    public void setUnloadCount(int unloadCount)
    {
        this.unloadCount = unloadCount;
    }

    public String getVoiceNote()
    {
        return this.voiceNote;
    }

    public void setVoiceNote(String voiceNote)
    {
        this.voiceNote = voiceNote;
    }

    public int getIsNeedDelivery()
    {
        return this.isNeedDelivery;
    }

    public void setIsNeedDelivery(int isNeedDelivery)
    {
        this.isNeedDelivery = isNeedDelivery;
    }

    public int getIsNeedTakeDelivery()
    {
        return this.isNeedTakeDelivery;
    }

    public void setIsNeedTakeDelivery(int isNeedTakeDelivery)
    {
        this.isNeedTakeDelivery = isNeedTakeDelivery;
    }

    public int getRouteType()
    {
        return this.routeType;
    }

    public void setRouteType(int routeType)
    {
        this.routeType = routeType;
    }

    public int getIsFinished()
    {
        return this.isFinished;
    }

    public void setIsFinished(int isFinished)
    {
        this.isFinished = isFinished;
    }

    public String getOrderNumber()
    {
        return this.orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public int getState()
    {
        return this.state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getCarMode()
    {
        return this.carMode;
    }

    public void setCarMode(int carMode)
    {
        this.carMode = carMode;
    }

    public int getSideDoor()
    {
        return this.sideDoor;
    }

    public void setSideDoor(int sideDoor)
    {
        this.sideDoor = sideDoor;
    }

    public String getWeightValue()
    {
        return this.weightValue;
    }

    public void setWeightValue(String weightValue)
    {
        this.weightValue = weightValue;
    }

    public String getSizeValue()
    {
        return this.sizeValue;
    }

    public void setSizeValue(String sizeValue)
    {
        this.sizeValue = sizeValue;
    }

    public int getDeliveryTimeType()
    {
        return this.deliveryTimeType;
    }

    public void setDeliveryTimeType(int deliveryTimeType)
    {
        this.deliveryTimeType = deliveryTimeType;
    }

    public int getGoodsType()
    {
        return this.goodsType;
    }

    public void setGoodsType(int goodsType)
    {
        this.goodsType = goodsType;
    }

    public String getGoodsName()
    {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public int getPayType()
    {
        return this.payType;
    }

    public void setPayType(int payType)
    {
        this.payType = payType;
    }

    public int getPayMode()
    {
        return this.payMode;
    }

    public void setPayMode(int payMode)
    {
        this.payMode = payMode;
    }

    /**
     * Returns the long field directly; assigning the result to an int needs an explicit cast that
     * drops any bits above 32.
     */
    public long getPrice()
    {
        return this.price;
    }

    public void setPrice(long price)
    {
        this.price = price;
    }

    /**
     * Unlike getPrice, this returns an int, so totals built from it and the long amounts must be
     * computed as long to avoid wrapping.
     */
    public int getCollectionAmount()
    {
        return this.collectionAmount;
    }

    public void setCollectionAmount(int collectionAmount)
    {
        this.collectionAmount = collectionAmount;
    }

    public int getCollectionFreightAmount()
    {
        return this.collectionFreightAmount;
    }

    public void setCollectionFreightAmount(int collectionFreightAmount)
    {
        this.collectionFreightAmount = collectionFreightAmount;
    }

    public int getTip()
    {
        return this.tip;
    }

    public void setTip(int tip)
    {
        this.tip = tip;
    }

    public String getCouponIdList()
    {
        return this.couponIdList;
    }

    public void setCouponIdList(String couponIdList)
    {
        this.couponIdList = couponIdList;
    }

    public long getFreightAmount()
    {
        return this.freightAmount;
    }

    public void setFreightAmount(long freightAmount)
    {
        this.freightAmount = freightAmount;
    }

    public long getNewFreightAmount()
    {
        return this.newFreightAmount;
    }

    public void setNewFreightAmount(long newFreightAmount)
    {
        this.newFreightAmount = newFreightAmount;
    }

    public String getNote()
    {
        return this.note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public int getDeliveryTime()
    {
        return this.deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime)
    {
        this.deliveryTime = deliveryTime;
    }

    public int getReceiveTime()
    {
        return this.receiveTime;
    }

    public void setReceiveTime(int receiveTime)
    {
        this.receiveTime = receiveTime;
    }

    /**
     * Reads publisheTime, not publishTime; the two getters sit far apart and return different
     * fields.
     */
    public int getPublisheTime()
    {
        return this.publisheTime;
    }

    public void setPublisheTime(int publisheTime)
    {
        this.publisheTime = publisheTime;
    }

    public int getDisablesTime()
    {
        return this.disablesTime;
    }

    public void setDisablesTime(int disablesTime)
    {
        this.disablesTime = disablesTime;
    }

    public int getCreated()
    {
        return this.created;
    }

    public void setCreated(int created)
    {
        this.created = created;
    }

    public int getUpdated()
    {
        return this.updated;
    }

    public void setUpdated(int updated)
    {
        this.updated = updated;
    }

    /**
     * Reads publishTime, which is set independently of publisheTime.
     */
    public int getPublishTime()
    {
        return this.publishTime;
    }

    public void setPublishTime(int publishTime)
    {
        this.publishTime = publishTime;
    }

    public int getDeliveryIntervalTime()
    {
        return this.deliveryIntervalTime;
    }

    public void setDeliveryIntervalTime(int deliveryIntervalTime)
    {
        this.deliveryIntervalTime = deliveryIntervalTime;
    }

    /**
     * The accessor keeps the underscore of the field, so the property name derived from it is
     * coupon_price, not couponPrice.
     */
    public int getCoupon_price()
    {
        return this.coupon_price;
    }

    public void setCoupon_price(int coupon_price)
    {
        this.coupon_price = coupon_price;
    }

    public String getUid()
    {
        return this.uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public int getDistance()
    {
        return this.distance;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public int getReceiveTimeout()
    {
        return this.receiveTimeout;
    }

    public void setReceiveTimeout(int receiveTimeout)
    {
        this.receiveTimeout = receiveTimeout;
    }

    public int getRelationOrderBindType()
    {
        return this.relationOrderBindType;
    }

    public void setRelationOrderBindType(int relationOrderBindType)
    {
        this.relationOrderBindType = relationOrderBindType;
    }

    public int getAward()
    {
        return this.award;
    }

    public void setAward(int award)
    {
        this.award = award;
    }

    public String getAwardTitle()
    {
        return this.awardTitle;
    }

    public void setAwardTitle(String awardTitle)
    {
        this.awardTitle = awardTitle;
    }

    public int getPublishMode()
    {
        return this.publishMode;
    }

    public void setPublishMode(int publishMode)
    {
        this.publishMode = publishMode;
    }

    public int getOrderSubstate()
    {
        return this.orderSubstate;
    }

    public void setOrderSubstate(int orderSubstate)
    {
        this.orderSubstate = orderSubstate;
    }

    public int getHasCall()
    {
        return this.hasCall;
    }

    public void setHasCall(int hasCall)
    {
        this.hasCall = hasCall;
    }

    public int getHasRead()
    {
        return this.hasRead;
    }

    public void setHasRead(int hasRead)
    {
        this.hasRead = hasRead;
    }

    public String getChooseDriverGroupList()
    {
        return this.chooseDriverGroupList;
    }

    public void setChooseDriverGroupList(String chooseDriverGroupList)
    {
        this.chooseDriverGroupList = chooseDriverGroupList;
    }

    public String getChooseDriverList()
    {
        return this.chooseDriverList;
    }

    public void setChooseDriverList(String chooseDriverList)
    {
        this.chooseDriverList = chooseDriverList;
    }

    public int getIsReceipt()
    {
        return this.isReceipt;
    }

    public void setIsReceipt(int isReceipt)
    {
        this.isReceipt = isReceipt;
    }

    public int getIsFieldValueChange()
    {
        return this.isFieldValueChange;
    }

    public void setIsFieldValueChange(int isFieldValueChange)
    {
        this.isFieldValueChange = isFieldValueChange;
    }

    public int getPoints()
    {
        return this.points;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }

    public String getActivityType()
    {
        return this.activityType;
    }

    public void setActivityType(String activityType)
    {
        this.activityType = activityType;
    }

    public String getRecordEntity()
    {
        return this.recordEntity;
    }

    public void setRecordEntity(String recordEntity)
    {
        this.recordEntity = recordEntity;
    }

    public String getNoteRecord()
    {
        return this.noteRecord;
    }

    public void setNoteRecord(String noteRecord)
    {
        this.noteRecord = noteRecord;
    }

    public String getInsureInfo()
    {
        return this.insureInfo;
    }

    public void setInsureInfo(String insureInfo)
    {
        this.insureInfo = insureInfo;
    }

    public String getAddressList()
    {
        return this.addressList;
    }

    public void setAddressList(String addressList)
    {
        this.addressList = addressList;
    }

    public String getContactList()
    {
        return this.contactList;
    }

    public void setContactList(String contactList)
    {
        this.contactList = contactList;
    }

    /**
     * Named with underscores like its field, so the property exposed through this getter is
     * add_price_list.
     */
    public String getAdd_price_list()
    {
        return this.add_price_list;
    }

    public void setAdd_price_list(String add_price_list)
    {
        this.add_price_list = add_price_list;
    }

    public String getDriver()
    {
        return this.driver;
    }

    public void setDriver(String driver)
    {
        this.driver = driver;
    }

    /**
     * collectType is an int with no range check, so any value, including negatives, passes through
     * this getter and setter.
     */
    public int getCollectType() {
        return this.collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public int getSource(){
        return this.source;
    }

    public void setSource(int source){
        this.source = source;
    }

    /**
     * chooseDriverid holds a single String separate from the chooseDriverList string, and neither
     * setter updates the other.
     */
    public String getChooseDriverid()
    {
        return this.chooseDriverid;
    }

    public void setChooseDriverid(String chooseDriverid)
    {
        this.chooseDriverid = chooseDriverid;
    }

    public String getWaybillNumber()
    {
        return this.waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber)
    {
        this.waybillNumber = waybillNumber;
    }

    public String getGoodsMode(){
        return this.goodsMode;
    }

    public void setGoodsMode(String goodsMode)
    {
        this.goodsMode = goodsMode;
    }

    public String getCompanyName(){
        return this.companyName;
    }

    public void setCompanyName(String companyName){
        this.companyName = companyName;
    }

    /**
     * warehouseNum is declared among the later fields, but its accessor pair comes last; the long
     * constructor sets it between driver and collectType.
     */
    public String getWarehouseNum()
    {
        return this.warehouseNum;
    }

    /**
     * Stores the argument as given, so passing null clears the value with no error.
     */
    public void setWarehouseNum(String warehouseNum)
    {
        this.warehouseNum = warehouseNum;
    }
}
