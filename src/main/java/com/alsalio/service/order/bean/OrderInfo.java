/*
 * Serializable carrier for one delivery order: identifiers, cargo, pricing, timing, state flags,
 * the assigned driver, insurance, and two nested lists of addresses and contacts. It holds no
 * logic, and every getter returns its field unchanged. Only orderid, warehouseNumber,
 * waybillNumber, collectionFreightAmount, payMode and points have setters; the rest have no setter
 * in this class. The nested AddressEntity and ContactEentity types are plain getter-setter records
 * held in those lists.
 */
package com.alsalio.service.order.bean;

import com.alsalio.service.lbs.bean.LocationInfo;
import com.alsalio.service.user.api.entities.DriverInfo;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
	
	/**
	 * orderid is the only identifier with a setter here; orderNumber, mergeOrderid and
	 * chooseDriverid are read-only in this class.
	 */
	private String orderid;
	
	private String uid;

	/**
	 * Snake_case name; the getter getDriver_uid mirrors it, so bean tools see a property named
	 * driver_uid, not the driverUid that its getter Javadoc mentions.
	 */
	private String driver_uid;
	
	private String orderNumber;

	private String warehouseNumber;
	
	private String waybillNumber;

	private int carMode;

	private String goodsName;

	private int weight;

	private int size;
	
	private String note;
			
	private String city;
	
	/**
	 * state and orderSubstate are independent int fields; nothing in this class checks that their
	 * values agree.
	 */
	private int state;
	
	/**
	 * price is a long while tip is an int, so any sum of the two widens to long.
	 */
	private long price;
	
	private int tip;

	/**
	 * Flags such as isShippingLine, isReceipt, isDelete and isFinished are ints, not booleans, so
	 * any value is accepted and an unset order reads 0.
	 */
	private int isShippingLine;
	
	/**
	 * driverInfo is a nested object, so serializing an order also serializes it when it is
	 * non-null, and its class must then be Serializable.
	 */
	private DriverInfo driverInfo;
	
	private long distance;
	
	//派单时间
	private int publishTime;
	//接单时间
	private int receiveTime;
	//物流发货时间
	private int delivery_time;
	private int deliveryTimeType;
	private int deliveryIntervalTime;
	//签收时间
	private int signedTime;
	private String chooseDriverid;
	
	private int transportType;
	
	/**
	 * mergeOrderid and mergeTime are stored apart; a non-null id paired with a zero time is not
	 * rejected here.
	 */
	private String mergeOrderid;
	
	private int mergeTime;
	
	//时间相关
	private int created;
	private int updated;
	
	//相关信息
	private int type;
	private int payType;
	private int collectionAmount;
	private int collectionFreightAmount;
	private int isReceipt;
	/**
	 * coupon_price is a long, while coupon_ids is a single String rather than a list.
	 */
	private long coupon_price;
	private String coupon_ids;
	private int tradeId;
	
	private int sideDoor;
	private String repealNote;
	
	//删除相关属性
	private int isDelete;
	
	private String gid;
	private int passType;
	private int award;
	
	private int publishMode;
	private String voiceUrl;
	
	private int	orderSubstate;
	
	private int sourceDeviceType;
	
	private String sourceDeviceID;
	
	//实际运费
	private long freightAmount;
	/**
	 * newFreightAmount is kept apart from freightAmount; neither getter derives one from the
	 * other.
	 */
	private long newFreightAmount;
	private int freightAmountType;
	
	private int frozenAmount;
	private long allowanceAmount;
	/**
	 * The getter returns this same InsureInfo object, so changes made through it alter the order's
	 * insurance data; its getPremium never reports a negative value.
	 */
	private InsureInfo insureInfo;
	private String awardTitle;
	
	/**
	 * Not initialised, so getAddressList returns null until the list is assigned; the getter hands
	 * out the list itself, not a copy.
	 */
	private List<AddressEntity> addressList;
	
	/**
	 * Same as addressList: null until assigned, and returned by reference.
	 */
	private List<ContactEentity> contactList;
	
	private String voiceNote;
	
	// 交易类型
	private int payMode;

	private int lineType;

	private int points;

	// 是否需要取货
	private int isNeedTakeDelivery;
	// 是否需要送货
	private int isNeedDelivery;

    /**
     * takeDeliveryAmount and deliveryAmount are not tied to the isNeedTakeDelivery and
     * isNeedDelivery flags; an amount can be non-zero while its flag is 0.
     */
    private int takeDeliveryAmount;

    private int deliveryAmount;

	private int isFinished;

	private int goodsNum;

	/**
	 * weightValue and sizeValue are Strings held alongside the int weight and size; nothing here
	 * keeps the two forms in step.
	 */
	private String weightValue;

	private String sizeValue;

	private int priceType;
	

	public int getTip() {
		return tip;
	}

	/**
	 * @return the orderid
	 */
	public String getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid the orderid to set
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @return the carMode
	 */
	public int getCarMode() {
		return carMode;
	}

	/**
	 * @return the weight
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return the price
	 */
	public long getPrice() {
		return price;
	}

	/**
	 * @return the driverUid
	 */
	public String getDriver_uid() {
		return driver_uid;
	}

	/**
	 * @return the distance
	 */
	public long getDistance() {
		return distance;
	}

	/**
	 * @return the created
	 */
	public int getCreated() {
		return created;
	}

	/**
	 * @return the updated
	 */
	public int getUpdated() {
		return updated;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}


	/**
	 * @return the transportType
	 */
	public int getTransportType() {
		return transportType;
	}

	/**
	 * @return the chooseDriverid
	 */
	public String getChooseDriverid() {
		return chooseDriverid;
	}


	/**
	 * @return the payType
	 */
	public int getPayType() {
		return payType;
	}

	/**
	 * @return the mergeOrderid
	 */
	public String getMergeOrderid() {
		return mergeOrderid;
	}

	/**
	 * @return the mergeTime
	 */
	public int getMergeTime() {
		return mergeTime;
	}

	/**
	 * @return the coupon_price
	 */
	public long getCoupon_price() {
		return coupon_price;
	}

	/**
	 * @return the coupon_ids
	 */
	public String getCoupon_ids() {
		return coupon_ids;
	}

	/**
	 * @return the tradeId
	 */
	public int getTradeId() {
		return tradeId;
	}


	/**
	 * @return the sideDoor
	 */
	public int getSideDoor() {
		return sideDoor;
	}


	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * @return the goodsName
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * @return the collectionAmount
	 */
	public int getCollectionAmount() {
		return collectionAmount;
	}

	/**
	 * @return the isReceipt
	 */
	public int getIsReceipt() {
		return isReceipt;
	}

	/**
	 * @return the isDelete
	 */
	public int getIsDelete() {
		return isDelete;
	}

	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}

	/**
	 * @return the award
	 */
	public int getAward() {
		return award;
	}

	/**
	 * @return the passType
	 */
	public int getPassType() {
		return passType;
	}

	/**
	 * @return the delivery_time
	 */
	public int getDelivery_time() {
		return delivery_time;
	}

	public int getDeliveryIntervalTime() {
		return deliveryIntervalTime;
	}

	public int getPublishTime() {
		return publishTime;
	}

	public int getReceiveTime() {
		return receiveTime;
	}

	public int getDeliveryTimeType() {
		return deliveryTimeType;
	}
	
	/**
	 * @return the signedTime
	 */
	public int getSignedTime() {
		return signedTime;
	}

	/**
	 * @return the sourceDeviceType
	 */
	public int getSourceDeviceType() {
		return sourceDeviceType;
	}

	/**
	 * @return the sourceDeviceID
	 */
	public String getSourceDeviceID() {
		return sourceDeviceID;
	}

	/**
	 * @return the repealNote
	 */
	public String getRepealNote() {
		return repealNote;
	}

	/**
	 * @return the isFinished
	 */
	public int getIsFinished() {
		return isFinished;
	}

	public int getPublishMode() {
		return publishMode;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public int getOrderSubstate() {
		return orderSubstate;
	}

	public long getFreightAmount() {
		return freightAmount;
	}

	public long getNewFreightAmount() {
		return newFreightAmount;
	}
	
	public int getFrozenAmount() {
		return frozenAmount;
	}
	
	public long getAllowanceAmount() {
		return allowanceAmount;
	}
	
	/**
	 * @return the voiceNote
	 */
	public String getVoiceNote() {
		return voiceNote;
	}

	public int getFreightAmountType() {
		return freightAmountType;
	}

	public InsureInfo getInsureInfo() {
		return insureInfo;
	}

	public String getAwardTitle() {
		return awardTitle;
	}

	public List<AddressEntity> getAddressList() {
		return addressList;
	}

	public List<ContactEentity> getContactList() {
		return contactList;
	}

	/**
	 * @return the lineType
	 */
	public int getLineType() {
		return lineType;
	}

	public int getIsNeedTakeDelivery() {
		return isNeedTakeDelivery;
	}

	public int getIsNeedDelivery() {
		return isNeedDelivery;
	}

	public DriverInfo getDriverInfo() {
		return driverInfo;
	}

	public int getIsShippingLine() {
		return isShippingLine;
	}

	public int getGoodsNum() {
		return goodsNum;
	}



	public String getWeightValue() {
		return weightValue;
	}

	public String getSizeValue() {
		return sizeValue;
	}

	public int getPriceType() {
		return priceType;
	}

	public int getTakeDeliveryAmount() {
		return takeDeliveryAmount;
	}
	public int getDeliveryAmount() {
		return deliveryAmount;
	}

	public String getWarehouseNumber() {
		return warehouseNumber;
	}

	public void setWarehouseNumber(String warehouseNumber) {
		this.warehouseNumber = warehouseNumber;
	}

	public String getWaybillNumber() {
		return waybillNumber;
	}

	public void setWaybillNumber(String waybillNumber) {
		this.waybillNumber = waybillNumber;
	}

	public int getCollectionFreightAmount() {
		return collectionFreightAmount;
	}

	public void setCollectionFreightAmount(int collectionFreightAmount) {
		this.collectionFreightAmount = collectionFreightAmount;
	}

	public int getPayMode() {
		return payMode;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

	/**
	 * Serializable, as it must be for an OrderInfo with a non-null addressList holding these
	 * entries to serialize; a non-null location then has to be serializable too.
	 */
	public static class AddressEntity implements Serializable {
		/**
		 * An entry built by the no-argument constructor has id 0 until setId is called.
		 */
		private int id;
		private String address;
		private String name;
		private LocationInfo location;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public LocationInfo getLocation() {
			return location;
		}

		public void setLocation(LocationInfo location) {
			this.location = location;
		}
	}

	/**
	 * Spelled ContactEentity; renaming it changes the class name recorded in serialized orders.
	 * Like AddressEntity it is Serializable, so a filled contactList can be serialized.
	 */
	public static class ContactEentity implements Serializable {
		private int id;
		private String name;
		private String phoneNumber;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}
	}
	
}
