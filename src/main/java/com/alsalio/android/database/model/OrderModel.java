package com.alsalio.android.database.model;

import com.alsalio.android.database.model.base.BaseModel;

/**
 * 订单实体接口类
 */
public interface OrderModel extends BaseModel {

    /**
     * 获取订单Id
     *
     * @return
     */
    String getOrderId();

    /**
     * 设置订单id
     *
     * @param orderId
     */
    void setOrderId(String orderId);

    /**
     * 获取订单号，由用户在下单时填写
     *
     * @return
     */
    String getOrderNumber();

    /**
     * 设置订单号，由用户在下单时填写 + updated_at,
     *
     * @param orderNumber
     */
    void setOrderNumber(String orderNumber);

    /**
     * 订单状态,
     * <ul>
     * <li>0:等待付款</li>
     * <li>1:付款但未发布订单</li>
     * <li>2:订单已发布但未被接单</li>
     * <li>3:订单已被接单</li>
     * <li>4:快递员已到提货地附件</li>
     * <li>5:已提货</li>
     * <li>6:已到达送货地</li>
     * <li>7:已送货</li>
     * <li>8:快递员申请汪旗请求</li>
     * <li>9:货主同意汪旗请求</li>
     * <li>10:系统或快递员取消订单</li>
     * <li>11:快递员申请修改价格</li>
     * <li>12:用户确认修改价格</li>
     * <li>13:系统过期关闭订单</li>
     * <li>20:订单已删除</li>
     * </ul>
     *
     * @return
     */
    int getState();

    /**
     * @param state the state to set
     */
    void setState(int state);

    /**
     * 订单子状态,当订单状态为2、3（2：发布，3：被接单）时表示订单分享的是否被人接听
     * <ul>
     * <li>0：未接听</li>
     * <li>1：已接听</li>
     * <li>2：通话过，未接听</li>
     * </ul>
     *
     * @return
     */
    int getOrderSubstate();

    /**
     * @param orderSubstate the orderSubstate to set
     */
    void setOrderSubstate(int orderSubstate);

    /**
     * 货物重量,精确到百克(小数点1位数字),0,10,20
     *
     * @return
     */
    int getWeight();

    /**
     * @param weight the weight to set
     */
    void setWeight(int weight);

    /**
     * 货物数量
     *
     * @return
     */
    int getSize();

    /**
     * @param size the size to set
     */
    void setSize(int size);

    /**
     * 获取车型
     * <ul>
     * <li>0：默认</li>
     * <li>1：面包</li>
     * <li>2: 金杯</li>
     * <li>3：小五座</li>
     * <li>4：小七座</li>
     * <li>5：小面包</li>
     * <li>6：依维柯</li>
     * <li>7：金杯以下(包含金杯以下)</li>
     * <li>8：金杯以上</li>
     * </ul>
     *
     * @return
     */
    int getCarMode();

    /**
     * @param carMode the carMode to set
     */
    void setCarMode(int carMode);

    /**
     * 获取用于一键下单的Id
     *
     * @return
     */
    String getHomeInfoItemId();

    /**
     * 设置用于一键下单的Id
     *
     * @param id
     */
    void setHomeInfoItemId(String id);

    /**
     * 获取订单是否有汪旗, 0：无汪旗(默认) 1：有汪旗
     *
     * @return
     */
    int getAward();

    /**
     * 获取汪旗标题
     *
     * @return
     */
    String getAwardTitle();

    /**
     * @param awardTitle the awardTitle to set
     */
    void setAwardTitle(String awardTitle);

    /**
     * 汪旗 0：无汪旗(默认) 否则为对应的汪旗的value
     */
    void setAward(int award);

    /**
     * 获取货物类别，生鲜，文件,
     *
     * @return
     */
    int getGoodsType();

    /**
     * @param goodsType the goodsType to set
     */
    void setGoodsType(int goodsType);

    /**
     * 货物信息
     *
     * @return
     */
    String getAdditional();

    /**
     * 货物名称
     *
     * @return
     */
    String getGoodsName();

    /**
     * 备注
     *
     * @return
     */
    String getNote();

    /**
     * 返点或优惠
     *
     * @return
     */
    int getTip();

    /**
     * @param tip the tip to set
     */
    void setTip(int tip);

    /**
     * 运费报价
     *
     * @return
     */
    long getPrice();

    /**
     * @param price the price to set
     */
    void setPrice(long price);

    /**
     * 网络地址，本地音频路径
     *
     * @return
     */
    String getVoiceUrl();

    /**
     * 是否发布到抢单中心
     *
     * @return
     */
    int getPublishMode();

    /**
     * 安排取货时间
     *
     * @return
     */
    int getDeliveryTime();

    /**
     * 创建时间
     *
     * @return
     */
    int getCreated();

    /**
     * 发布时间
     *
     * @return
     */
    int getPublisheTime();

    /**
     * 更改时间
     *
     * @return
     */
    int getUpdated();

    /**
     * 接单时间
     *
     * @return
     */
    int getReceiveTime();

    /**
     * 获取接单过期时间
     *
     * @return
     */
    int getReceiveTimeout();

    /**
     * Unlike the other setters this returns an int; what the value means is up to the implementing
     * class.
     */
    int setReceiveTimeout(int timeout);

    /**
     * 发单人是否接听某快递员电话
     * <ul>
     * <li>0:未接听</li>
     * <li>1:已接听</li>
     * </ul>
     *
     * @return
     */
    int getHasCall();

    /**
     * 设置发单人是否接听某快递员电话
     * <ul>
     * <li>0:未接听</li>
     * <li>1:已接听</li>
     * </ul>
     *
     * @param call
     */
    void setHasCall(int call);

    /**
     * 获取发单人的uid
     *
     * @return
     */
    String getPublishUid();

    /**
     * 获取最晚交货时间
     *
     * @return
     */
    int getDeliveryTimeType();

    /**
     * 获取运送距离,单位为米
     *
     * @return
     */
    long getDistance();

    /**
     * 获取发单人已撤单次数
     *
     * @return
     */
    int getDisabledTime();

    /**
     * 获取发单人姓名,电话
     *
     * @return
     */
    String getContactEentitys();

    /**
     * @param contactEentitys the contactEentitys to set
     */
    void setContactEentitys(String contactEentitys);

    /**
     * 获取发货人姓名，电话，地址
     *
     * @return
     */
    String getAddressEntitys();

    /**
     * @param addressEntitys the addressEntitys to set
     */
    void setAddressEntitys(String addressEntitys);

    /**
     * 获取快递司机接单时信息
     *
     * @return
     */
    String getDriver();

    /**
     * 调用此方法，只能获取实体，其他字段无法获取
     *
     * @param driver
     * @return
     */
    String setDriver(String driver);

    /**
     * 获取转单后的新订单号
     *
     * @return
     */
    String getNoteRecord();

    /**
     * @param noteRecord the noteRecord to set
     */
    void setNoteRecord(String noteRecord);

    /**
     * 获取转单后的新订单号
     *
     * @return
     */
    String getRecordEntity();

    /**
     * @param recordEntity the recordEntity to set
     */
    void setRecordEntity(String recordEntity);

    /**
     * 获取是否保价信息
     *
     * @return
     */
    String getInsureInfo();

    /**
     * @param insureInfo the insureInfo to set
     */
    void setInsureInfo(String insureInfo);

    /**
     * 语音备注
     *
     * @return
     */
    String getVoiceNote();

    /**
     * 语音备注
     *
     * @param voiceNote
     */
    void setVoiceNote(String voiceNote);

    /**
     * @param additional the additional to set
     */
    void setAdditional(String additional);

    /**
     * @param goodsName the goodsName to set
     */
    void setGoodsName(String goodsName);

    /**
     * @param note the note to set
     */
    void setNote(String note);

    /**
     * @param voiceUrl the voiceUrl to set
     */
    void setVoiceUrl(String voiceUrl);

    /**
     * @param deliveryTime the deliveryTime to set
     */
    void setDeliveryTime(int deliveryTime);

    /**
     * @param publisheTime the publisheTime to set
     */
    void setPublisheTime(int publisheTime);

    /**
     * @param created the created to set
     */
    void setCreated(int created);

    /**
     * @param updated the updated to set
     */
    void setUpdated(int updated);

    /**
     * @param receiveTime the receiveTime to set
     */
    void setReceiveTime(int receiveTime);

    /**
     * @param disabledTime the disabledTime to set
     */
    void setDisabledTime(int disabledTime);

    /**
     * 付款方式
     *
     * @return the payType
     */
    int getPayType();

    /**
     * @param payType the payType to set
     */
    void setPayType(int payType);

    /**
     * @param deliveryTimeType the deliveryTimeType to set
     */
    void setDeliveryTimeType(int deliveryTimeType);

    /**
     * @param distance the distance to set
     */
    void setDistance(long distance);

    /**
     * @return the mode
     */
    int getMode();

    /**
     * 1: 聚合单，0：普通单
     */
    void setMode(int mode);

    /**
     * @return the sideDoor
     */
    int getSideDoor();

    /**
     * @param sideDoor the sideDoor to set
     */
    void setSideDoor(int sideDoor);

    /**
     * @return the couponId
     */
    String getCouponId();

    /**
     * @param couponId the couponId to set
     */
    void setCouponId(String couponId);

    /**
     * @return the couponPrice
     */
    long getCouponPrice();

    /**
     * @param couponPrice the couponPrice to set
     */
    void setCouponPrice(long couponPrice);

    /**
     * @return the mergeOrderid
     */
    String getMergeOrderid();

    /**
     * @param mergeOrderid the mergeOrderid to set
     */
    void setMergeOrderid(String mergeOrderid);

    /**
     * @return the isMergeMainOrder
     */
    int getIsMergeMainOrder();

    /**
     * @param isMergeMainOrder the isMergeMainOrder to set
     */
    void setIsMergeMainOrder(int isMergeMainOrder);

    /**
     * @return the isMergeSubOrder
     */
    int getIsMergeSubOrder();

    /**
     * @param isMergeSubOrder the isMergeSubOrder to set
     */
    void setIsMergeSubOrder(int isMergeSubOrder);

    /**
     * @return the mergeDispatchType
     */
    int getMergeDispatchType();

    /**
     * @param mergeDispatchType the mergeDispatchType to set
     */
    void setMergeDispatchType(int mergeDispatchType);

    /**
     * @return the mergeOrderIdList
     */
    String getMergeOrderIdList();

    /**
     * @param mergeOrderIdList the mergeOrderIdList to set
     */
    void setMergeOrderIdList(String mergeOrderIdList);

    /**
     * The getters and setters from here on have no doc comments, so their units and value ranges
     * are not stated in this interface.
     */
    int getDeliveryIntervalTime();

    void setDeliveryIntervalTime(int deliveryIntervalTime);

    int getIsReceipt();

    void setIsReceipt(int isReceipt);

    /**
     * Paired with getPublishMode, which is documented as whether the order is published to the
     * grab-order center.
     */
    void setPublishMode(int publishMode);

    /**
     * The parameter is named publishedUid but it sets the value read back by getPublishUid.
     */
    void setPublishUid(String publishedUid);

    int getRouteType();

    void setRouteType(int routeType);

    /**
     * Kept as an int like the other amount fields, while price and couponPrice use long.
     */
    int getCollectionAmount();

    void setCollectionAmount(int collectionAmount);

}
