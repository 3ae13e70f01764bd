/*
 * OrderEntity wraps an OrderModel and exposes it through getters and setters. Most of them pass
 * straight through to the model, which holds the order's plain fields. The driver, the two records
 * and the insurance info are kept in the model as JSON strings. They are parsed on the first get
 * and then cached in fields here. The address, contact and add-price lists are kept as JSON array
 * strings and are parsed whenever the cached list is null or empty. isConsignee and isConsigner
 * compare the order's contacts with the logged-in user taken from BizManager.
 */
package com.alsalio.normandie.entity.order;

import com.alsalio.android.user.entity.TeamInfoEntity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.InsureInfo;
import com.alsalio.normandie.entity.RecordEntity;
import com.alsalio.android.user.entity.AddPriceEntity;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Getters read the cached object fields before the model, so after a cached field is filled, later
 * edits to the matching JSON string in the model are not seen through this entity.
 */
public class OrderEntity implements Serializable {

    /**
     * Kept only on this object and never written to OrderModel, so it is lost whenever the entity
     * is rebuilt from a model; it starts at 0.
     */
    private int changPrice;

    /**
     * Creating an empty model here gives every pass-through accessor a non-null target from the
     * start.
     */
    public OrderEntity() {
        this.mOrderModel = new OrderModel();
    }

    /**
     * Wraps the given model without copying it, so writes made here change the caller's model too;
     * with a null argument every pass-through accessor throws NullPointerException.
     */
    public OrderEntity(OrderModel item) {
        this.mOrderModel = item;
    }

    /**
     * Holds the scalar fields and the JSON strings that the cached objects and lists below are
     * parsed from.
     */
    private OrderModel mOrderModel;

    /**
     * Cached driver parsed from the model's driver JSON; null until a getter parses it or a setter
     * fills it.
     */
    private DriverEntity mDriverEntity;

    private RecordEntity mRecordEntity;

    private RecordEntity mNoteRecord;

    private InsureInfo mInsureInfo;

    private TeamInfoEntity mTeamInfoEntity;

    /**
     * The lists start empty rather than null, and the lazy getters read "null or empty" as "not
     * parsed yet", so the first call still fills them from the model's JSON.
     */
    private List<AddressEntity> mAddressList = new ArrayList<AddressEntity>();

    private List<ContactEntity> mContactList = new ArrayList<ContactEntity>();

    private List<AddPriceEntity> mAddPriceList = new ArrayList<AddPriceEntity>();

    public TeamInfoEntity getTeamInfoEntity() {
        return mTeamInfoEntity;
    }

    public void setTeamInfoEntity(TeamInfoEntity mTeamInfoEntity) {
        this.mTeamInfoEntity = mTeamInfoEntity;
    }

    /**
     * Returns the live model, so edits to its JSON strings do not reach cached objects already
     * filled here.
     */
    public OrderModel getOrderModel() {
        return mOrderModel;
    }

    public String getOrderid() {
        return mOrderModel.getOrderid();
    }

    public void setOrderid(String orderid) {
        mOrderModel.setOrderid(orderid);
    }

    public String getVoiceUrl() {
        return mOrderModel.getVoiceUrl();
    }

    public void setVoiceUrl(String voiceUrl) {
        mOrderModel.setVoiceUrl(voiceUrl);
    }

    public int getCalculatePriceType() {
        return mOrderModel.getCalculatePriceType();
    }

    public void setCalculatePriceType(int calculatePriceType) {
        mOrderModel.setCalculatePriceType(calculatePriceType);
    }

    public int getIsMergeMainOrder() {
        return mOrderModel.getIsMergeMainOrder();
    }

    public void setIsMergeMainOrder(int isMergeMainOrder) {
        mOrderModel.setIsMergeMainOrder(isMergeMainOrder);
    }

    public int getIsMergeSubOrder() {
        return mOrderModel.getIsMergeSubOrder();
    }

    public void setIsMergeSubOrder(int isMergeSubOrder) {
        mOrderModel.setIsMergeSubOrder(isMergeSubOrder);
    }

    public int getMergeDispatchType() {
        return mOrderModel.getMergeDispatchType();
    }

    public void setMergeDispatchType(int mergeDispatchType) {
        mOrderModel.setMergeDispatchType(mergeDispatchType);
    }

    public String getMergeOrderIdList() {
        return mOrderModel.getMergeOrderIdList();
    }

    public void setMergeOrderIdList(String mergeOrderIdList) {
        mOrderModel.setMergeOrderIdList(mergeOrderIdList);
    }

    public String getMergeOrderid() {
        return mOrderModel.getMergeOrderid();
    }

    public void setMergeOrderid(String mergeOrderid) {
        mOrderModel.setMergeOrderid(mergeOrderid);
    }

    public int getPriceType() {
        return mOrderModel.getPriceType();
    }

    public void setPriceType(int priceType) {
        mOrderModel.setPriceType(priceType);
    }

    /**
     * Piece number is stored in the model's goods-count field.
     */
    public int getPieceNumber() {
        return mOrderModel.getGoodsNum();
    }

    public void setPieceNumber(int pieceNumber) {
        mOrderModel.setGoodsNum(pieceNumber);
    }

    public int getLineType() {
        return mOrderModel.getLineType();
    }

    public void setLineType(int lineType) {
        mOrderModel.setLineType(lineType);
    }

    public String getExtraData() {
        return mOrderModel.getExtraData();
    }

    public void setExtraData(String extraData) {
        mOrderModel.setExtraData(extraData);
    }

    public String getPricePublicKey() {
        return mOrderModel.getPricePublicKey();
    }

    public void setPricePublicKey(String pricePublicKey) {
        mOrderModel.setPricePublicKey(pricePublicKey);
    }

    public String getRelationOrderId() {
        return mOrderModel.getRelationOrderId();
    }

    public void setRelationOrderId(String relationOrderId) {
        mOrderModel.setRelationOrderId(relationOrderId);
    }

    public String getSpecialLineName() {
        return mOrderModel.getSpecialLineName();
    }

    public void setSpecialLineName(String specialLineName) {
        mOrderModel.setSpecialLineName(specialLineName);
    }

    public int getUnloadCount() {
        return mOrderModel.getUnloadCount();
    }

    public void setUnloadCount(int unloadCount) {
        mOrderModel.setUnloadCount(unloadCount);
    }

    public String getVoiceNote() {
        return mOrderModel.getVoiceNote();
    }

    public void setVoiceNote(String voiceNote) {
        mOrderModel.setVoiceNote(voiceNote);
    }

    public int getIsNeedDelivery() {
        return mOrderModel.getIsNeedDelivery();
    }

    public void setIsNeedDelivery(int isNeedDelivery) {
        mOrderModel.setIsNeedDelivery(isNeedDelivery);
    }

    public String getCompanyName() {
        return mOrderModel.getCompanyName();
    }

    public void setCompanyName(String companyName) {
        mOrderModel.setCompanyName(companyName);
    }

    public int getIsNeedTakeDelivery() {
        return mOrderModel.getIsNeedTakeDelivery();
    }

    public void setIsNeedTakeDelivery(int isNeedTakeDelivery) {
        mOrderModel.setIsNeedTakeDelivery(isNeedTakeDelivery);
    }

    public int getRouteType() {
        return mOrderModel.getRouteType();
    }

    public void setRouteType(int routeType) {
        mOrderModel.setRouteType(routeType);
    }

    public int getIsFinished() {
        return mOrderModel.getIsFinished();
    }

    public void setIsFinished(int isFinished) {
        mOrderModel.setIsFinished(isFinished);
    }

    public String getOrderNumber() {
        return mOrderModel.getOrderNumber();
    }

    public void setOrderNumber(String orderNumber) {
        mOrderModel.setOrderNumber(orderNumber);
    }

    public int getState() {
        return mOrderModel.getState();
    }

    public void setState(int state) {
        mOrderModel.setState(state);
    }

    public int getType() {
        return mOrderModel.getType();
    }

    public void setType(int type) {
        mOrderModel.setType(type);
    }

    public int getCarMode() {
        return mOrderModel.getCarMode();
    }

    public void setCarMode(int carMode) {
        mOrderModel.setCarMode(carMode);
    }

    public int getSideDoor() {
        return mOrderModel.getSideDoor();
    }

    public void setSideDoor(int sideDoor) {
        mOrderModel.setSideDoor(sideDoor);
    }

    public int getDeliveryTimeType() {
        return mOrderModel.getDeliveryTimeType();
    }

    public void setDeliveryTimeType(int deliveryTimeType) {
        mOrderModel.setDeliveryTimeType(deliveryTimeType);
    }

    public int getGoodsType() {
        return mOrderModel.getGoodsType();
    }

    public void setGoodsType(int goodsType) {
        mOrderModel.setGoodsType(goodsType);
    }

    public String getGoodsName() {
        return mOrderModel.getGoodsName();
    }

    public void setGoodsName(String name) {
        mOrderModel.setGoodsName(name);
    }

    public int getPayType() {
        return mOrderModel.getPayType();
    }

    public void setPayType(int payType) {
        mOrderModel.setPayType(payType);
    }

    public int getPayMode() {
        return mOrderModel.getPayMode();
    }

    public void setPayMode(int payMode) {
        mOrderModel.setPayMode(payMode);
    }

    public int getCollectType() {
        return mOrderModel.getCollectType();
    }

    public void setCollectType(int collectType) {
        mOrderModel.setCollectType(collectType);
    }

    public long getPrice() {
        return mOrderModel.getPrice();
    }

    public void setPrice(long price) {
        mOrderModel.setPrice(price);
    }

    public int getCollectionAmount() {
        return mOrderModel.getCollectionAmount();
    }

    public void setCollectionAmount(int collectionAmount) {
        mOrderModel.setCollectionAmount(collectionAmount);
    }

    public int getCollectionFreightAmount() {
        return mOrderModel.getCollectionFreightAmount();
    }

    public void setCollectionFreightAmount(int collectionFreightAmount) {
        mOrderModel.setCollectionFreightAmount(collectionFreightAmount);
    }

    public int getTip() {
        return mOrderModel.getTip();
    }

    public void setTip(int tip) {
        mOrderModel.setTip(tip);
    }

    public String getCouponIdList() {
        return mOrderModel.getCouponIdList();
    }

    public void setCouponIdList(String couponIdList) {
        mOrderModel.setCouponIdList(couponIdList);
    }

    public long getFreightAmount() {
        return mOrderModel.getFreightAmount();
    }

    public void setFreightAmount(long freightAmount) {
        mOrderModel.setFreightAmount(freightAmount);
    }

    public long getNewFreightAmount() {
        return mOrderModel.getNewFreightAmount();
    }

    public void setNewFreightAmount(long freightAmount) {
        mOrderModel.setNewFreightAmount(freightAmount);
    }

    public String getNote() {
        return mOrderModel.getNote();
    }

    public void setNote(String note) {
        mOrderModel.setNote(note);
    }

    public int getDeliveryTime() {
        return mOrderModel.getDeliveryTime();
    }

    public void setDeliveryTime(int deliveryTime) {
        mOrderModel.setDeliveryTime(deliveryTime);
    }

    public int getReceiveTime() {
        return mOrderModel.getReceiveTime();
    }

    public void setReceiveTime(int receiveTime) {
        mOrderModel.setReceiveTime(receiveTime);
    }

    public int getPublisheTime() {
        return mOrderModel.getPublisheTime();
    }

    public void setPublisheTime(int publishTime) {
        mOrderModel.setPublishTime(publishTime);
    }

    public int getDisablesTime() {
        return mOrderModel.getDisablesTime();
    }

    public void setDisablesTime(int disablesTime) {
        mOrderModel.setDisablesTime(disablesTime);
    }

    public int getCreated() {
        return mOrderModel.getCreated();
    }

    public void setCreated(int created) {
        mOrderModel.setCreated(created);
    }

    public int getUpdated() {
        return mOrderModel.getUpdated();
    }

    public void setUpdated(int updated) {
        mOrderModel.setUpdated(updated);
    }

    public int getPublishTime() {
        return mOrderModel.getPublishTime();
    }

    public void setPublishTime(int publishTime) {
        mOrderModel.setPublishTime(publishTime);
    }

    public int getDeliveryIntervalTime() {
        return mOrderModel.getDeliveryIntervalTime();
    }

    public void setDeliveryIntervalTime(int deliveryIntervalTime) {
        mOrderModel.setDeliveryIntervalTime(deliveryIntervalTime);
    }

    public int getCoupon_price() {
        return mOrderModel.getCoupon_price();
    }

    public void setCoupon_price(int coupon_price) {
        mOrderModel.setCoupon_price(coupon_price);
    }

    public String getUid() {
        return mOrderModel.getUid();
    }

    public void setUid(String uid) {
        mOrderModel.setUid(uid);
    }

    public int getDistance() {
        return mOrderModel.getDistance();
    }

    public void setDistance(int distance) {
        mOrderModel.setDistance(distance);
    }

    public int getReceiveTimeout() {
        return mOrderModel.getReceiveTimeout();
    }

    public void setReceiveTimeout(int receiveTimeout) {
        mOrderModel.setReceiveTimeout(receiveTimeout);
    }

    public int getRelationOrderBindType() {
        return mOrderModel.getRelationOrderBindType();
    }

    public void setRelationOrderBindType(int relationOrderBindType) {
        mOrderModel.setRelationOrderBindType(relationOrderBindType);
    }

    public int getAward() {
        return mOrderModel.getAward();
    }

    public void setAward(int award) {
        mOrderModel.setAward(award);
    }

    public String getAwardTitle() {
        return mOrderModel.getAwardTitle();
    }

    public String getActivityType() {
        return mOrderModel.getActivityType();
    }

    public void setActivityType(String activityType) {
        mOrderModel.setActivityType(activityType);
    }

    public void setAwardTitle(String awardTitle) {
        mOrderModel.setAwardTitle(awardTitle);
    }

    public int getPublishMode() {
        return mOrderModel.getPublishMode();
    }

    public void setPublishMode(int publishMode) {
        mOrderModel.setPublishMode(publishMode);
    }

    public int getOrderSubstate() {
        return mOrderModel.getOrderSubstate();
    }

    public void setOrderSubstate(int orderSubstate) {
        mOrderModel.setOrderSubstate(orderSubstate);
    }

    public int getHasCall() {
        return mOrderModel.getHasCall();
    }

    public void setHasCall(int hasCall) {
        mOrderModel.setHasCall(hasCall);
    }

    public int getHasRead() {
        return mOrderModel.getHasRead();
    }

    public void setHasRead(int hasRead) {
        mOrderModel.setHasRead(hasRead);
    }

    public String getChooseDriverGroupList() {
        return mOrderModel.getChooseDriverGroupList();
    }

    public void setChooseDriverGroupList(String chooseDriverGroupList) {
        mOrderModel.setChooseDriverGroupList(chooseDriverGroupList);
    }

    public String getChooseDriverList() {
        return mOrderModel.getChooseDriverList();
    }

    public void setChooseDriverList(String chooseDriverList) {
        mOrderModel.setChooseDriverList(chooseDriverList);
    }

    public int getIsReceipt() {
        return mOrderModel.getIsReceipt();
    }

    public void setIsReceipt(int isReceipt) {
        mOrderModel.setIsReceipt(isReceipt);
    }

    public int getIsFieldValueChange() {
        return mOrderModel.getIsFieldValueChange();
    }

    public void setIsFieldValueChange(int isFieldValueChange) {
        mOrderModel.setIsFieldValueChange(isFieldValueChange);
    }

    public int getPoints() {
        return mOrderModel.getPoints();
    }

    public void setPoints(int Points) {
        mOrderModel.setPoints(Points);
    }

    public String getWarehouseNum() {
        return mOrderModel.getWarehouseNum();
    }

    public void setWarehouseNum(String WarehouseNum) {
        mOrderModel.setWarehouseNum(WarehouseNum);
    }

    public int getSource() {
        return mOrderModel.getSource();
    }

    public void setSource(int Source) {
        mOrderModel.setSource(Source);
    }

    public String getWaybillNumber() {
        return mOrderModel.getWaybillNumber();
    }

    public void setWaybillNumber(String WaybillNumber) {
        mOrderModel.setWaybillNumber(WaybillNumber);
    }

    public String getGoodsMode() {
        return mOrderModel.getGoodsMode();
    }

    public void setGoodsMode(String goodsMode) {
        mOrderModel.setGoodsMode(goodsMode);
    }

    /**
     * Returns the cache when it is set. Otherwise it parses the model's driver JSON when that
     * string is non-empty and caches the result. With an empty string it returns null and tries
     * again on the next call.
     */
    public DriverEntity getDriverEntity() {
        if (mDriverEntity != null) {
            return mDriverEntity;
        }
        if (!StringUtil.isEmpty(mOrderModel.getDriver())) {
            mDriverEntity = JsonUtil.fromJson(mOrderModel.getDriver(), DriverEntity.class);
        }
        return mDriverEntity;
    }

    /**
     * Updates the cache and the model's JSON string together, so the getter and anything that
     * reads the model agree.
     */
    public void setDriverEntity(DriverEntity mDriverEntity) {
        this.mDriverEntity = mDriverEntity;
        mOrderModel.setDriver(JsonUtil.toJson(mDriverEntity));
    }

    /**
     * Lazy parse in the same way as the driver: the cache wins, otherwise a non-empty record JSON
     * in the model is parsed and kept.
     */
    public RecordEntity getRecordEntity() {
        if (mRecordEntity != null) {
            return mRecordEntity;
        }
        if (!StringUtil.isEmpty(mOrderModel.getRecordEntity())) {
            mRecordEntity = JsonUtil.fromJson(mOrderModel.getRecordEntity(), RecordEntity.class);
        }
        return mRecordEntity;
    }

    /**
     * Writes both the cache and the serialized form into the model, as the driver setter does.
     */
    public void setRecordEntity(RecordEntity mRecordEntity) {
        this.mRecordEntity = mRecordEntity;
        mOrderModel.setRecordEntity(JsonUtil.toJson(mRecordEntity));
    }

    /**
     * The note record is parsed from its own JSON field in the model but uses the same
     * RecordEntity type as the main record.
     */
    public RecordEntity getNoteRecord() {
        if (mNoteRecord != null) {
            return mNoteRecord;
        }
        if (!StringUtil.isEmpty(mOrderModel.getNoteRecord())) {
            mNoteRecord = JsonUtil.fromJson(mOrderModel.getNoteRecord(), RecordEntity.class);
        }
        return mNoteRecord;
    }

    public void setNoteRecord(RecordEntity mNoteRecord) {
        this.mNoteRecord = mNoteRecord;
        mOrderModel.setNoteRecord(JsonUtil.toJson(mNoteRecord));
    }

    /**
     * Same lazy pattern as the driver: a cached value is returned first, and otherwise a non-empty
     * insure JSON string in the model is parsed and cached.
     */
    public InsureInfo getInsureInfo() {
        if (mInsureInfo != null) {
            return mInsureInfo;
        }
        if (!StringUtil.isEmpty(mOrderModel.getInsureInfo())) {
            mInsureInfo = JsonUtil.fromJson(mOrderModel.getInsureInfo(), InsureInfo.class);
        }
        return mInsureInfo;
    }


    /**
     * Treats the last contact as the receiving side, and needs at least two contacts before it
     * compares. Example: contacts [A, B] with B's phone equal to the current user's phone gives
     * true, while a single contact [A] gives false even when A matches.
     */
    public boolean isConsignee() {
        List<ContactEntity> list = getContactList();
        if (list.size() > 1) {
            // The current user's data comes from the global BizManager user module, so the result
            // depends on who is logged in, not only on this order.
            FreightEntity f = BizManager.getInstance().getUserModule().getFreightEntity();
            ContactEntity c = list.get(list.size() - 1);
            return c.getPhoneNumber().equals(f.getPhoneNumber());
        }
        return false;
    }

    /**
     * Checks the first contact as the sending side: true when its phone matches the current user's
     * phone, or when the user's uid equals this order's uid. An empty contact list gives false
     * before the user is looked up.
     */
    public boolean isConsigner() {
        List<ContactEntity> list = getContactList();
        if (list.size() == 0) {
            return false;
        }
        FreightEntity f = BizManager.getInstance().getUserModule().getFreightEntity();
        ContactEntity c = list.get(0);
        // The uid test is the fallback, so a user who created the order counts as consigner even
        // when the first contact has another phone number.
        return c.getPhoneNumber().equals(f.getPhoneNumber()) || f.getUid().equals(getUid());
    }

    /**
     * Only the cache is set and the model's insure JSON is left as it is. Setting null makes
     * getInsureInfo fall back to parsing that JSON again.
     */
    public void setInsureInfo(InsureInfo mInsureInfo) {
        this.mInsureInfo = mInsureInfo;
    }

    /**
     * Re-parses from the model on every call while the cache is null or empty. Example: when the
     * model holds "[]", the parse yields an empty list, the cache keeps its old value, and the
     * same parse runs again next time.
     */
    public List<AddressEntity> getAddressList() {
        if ((mAddressList == null || mAddressList.size() == 0) && !StringUtil.isEmpty(mOrderModel.getAddressList())) {
            try {
                List<AddressEntity> list = JsonUtil.fromJson(new JSONArray(mOrderModel.getAddressList()), AddressEntity.class);
                // A parse that yields an empty or null list does not overwrite the cache, so an
                // earlier non-null list object stays in place.
                if (list != null && list.size() > 0) {
                    mAddressList = list;
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the current cache is returned as it is.
                e.printStackTrace();
            }
        }
        return mAddressList;
    }

    /**
     * Works the same way as getAddressList, and both isConsignee and isConsigner depend on it, so
     * an unparsed or empty contact string makes them return false.
     */
    public List<ContactEntity> getContactList() {
        if ((mContactList == null || mContactList.size() == 0) && !StringUtil.isEmpty(mOrderModel.getContactList())) {
            try {
                List<ContactEntity> list = JsonUtil.fromJson(new JSONArray(mOrderModel.getContactList()), ContactEntity.class);
                if (list != null && list.size() > 0) {
                    mContactList = list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mContactList;
    }

    /**
     * Parses the model's add-price JSON array in the same way as the other list getters when the
     * cache is empty.
     */
    public List<AddPriceEntity> getAddPriceList() {
        if ((mAddPriceList == null || mAddPriceList.size() == 0) && !StringUtil.isEmpty(mOrderModel.getAdd_price_list())) {
            try {
                List<AddPriceEntity> list = JsonUtil.fromJson(new JSONArray(mOrderModel.getAdd_price_list()), AddPriceEntity.class);
                if (list != null && list.size() > 0) {
                    mAddPriceList = list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mAddPriceList;
    }

    /**
     * Stores the given list reference as the cache and writes its JSON into the model only when
     * the list and its serialized array are both non-empty.
     */
    public void setAddressList(List<AddressEntity> mAddressList) {
        this.mAddressList = mAddressList;

        // A null or empty list leaves the model's earlier address JSON in place, so the next
        // getAddressList call parses those older addresses back into the cache.
        if (mAddressList != null && mAddressList.size() > 0) {
            JSONArray mJsonArray = JsonUtil.toJsonArray(this.mAddressList);
            if (mJsonArray != null && mJsonArray.length() > 0) {
                mOrderModel.setAddressList(mJsonArray.toString());
            }
        }
    }

    /**
     * Only the cache changes, and the model's contact JSON is untouched. An empty or null list
     * here makes getContactList parse the model's string again.
     */
    public void setContactList(List<ContactEntity> mContactList) {
        this.mContactList = mContactList;
    }

    /**
     * Like setContactList, this changes only the cache; with an empty or null list the getter
     * falls back to the model's add-price JSON.
     */
    public void setAddPriceList(List<AddPriceEntity> mAddPriceList) {
        this.mAddPriceList = mAddPriceList;
    }

    /**
     * Weight and size are stored in the model as strings, and the numeric getters below parse them
     * on each call.
     */
    public void setWeightValue(String weight){mOrderModel.setWeightValue(weight);}

    public void setSizeValue(String size){mOrderModel.setSizeValue(size);}

    /**
     * Returns 0 when the stored string is empty or null, and also when it is not a number.
     * Example: "12.5" gives 12.5, while "abc" makes parseDouble throw, which logs an error and
     * gives 0.
     */
    public double getWeight(){
        String weight=mOrderModel.getWeightValue();
        try {
            if(!StringUtil.isEmpty(weight)){
                return Double.parseDouble(weight);
            }
        } catch (Exception e) {
            Logger.getInstance().error("OrderEntity1","重量转化失败");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Works like getWeight, with the model read inside the try, so any exception from reading or
     * parsing also ends in 0.
     */
    public double getSize(){
        try {
            String size=mOrderModel.getSizeValue();
            if(!StringUtil.isEmpty(size)){
                return Double.parseDouble(size);
            }
        } catch (Exception e) {
            Logger.getInstance().error("OrderEntity1","体积转化失败");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Backed only by the local field, not by OrderModel.
     */
    public int getChangPrice() {

        return this.changPrice;

    }

    public void setChangPrice(int changPrice) {

        this.changPrice = changPrice;

    }

    /**
     * Passes straight through to the model's choose-driver id.
     */
    public String getChooseDriverid(){
        return mOrderModel.getChooseDriverid();
    }

    public void setChooseDriverid(String chooseDriverid){
        mOrderModel.setChooseDriverid(chooseDriverid);
    }

}
