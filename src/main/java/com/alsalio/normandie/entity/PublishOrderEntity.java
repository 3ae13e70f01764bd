/*
 * Turns a publish response into a finished local order and records who it was sent to.
 * getPublishOrder copies the server's id, number, publish and created times onto the caller's
 * order, sets state 1, records the coupon and the first insurance entry, then calls saveToDb.
 * saveToDb stores the order model and then calls saveContact. saveContact keeps a use count per
 * name, phone and address. Any failure in getPublishOrder returns null, while a failed save is
 * caught inside saveToDb and still returns the filled order.
 */
package com.alsalio.normandie.entity;

import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.android.user.entity.InsureItem;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.odin.bridge.order.dto.response.OrderPublishResponseDTO;
import com.umbra.common.util.JsonUtil;

import java.util.List;

public class PublishOrderEntity {
	/**
	 * Use count at which a contact not yet marked as a saved address is passed to the contact
	 * module; for example, the third order to the same name, phone and address takes the count
	 * from 2 to 3, and 3 >= 3 triggers it.
	 */
	private final static int LIMIT_SAVECONTACT = 3;

	/**
	 * 发单成功获取orderentity
	 */
	public static OrderEntity getPublishOrder(OrderEntity orderentity, CouponEntity couponEntity,
											  InsureItem insureItem, Object object) {
		try {
			// A wrong type or a null response throws here or on the next line; the catch below
			// then turns the whole result into null.
			OrderPublishResponseDTO orderPublish = (OrderPublishResponseDTO) object;
			orderentity.setOrderid(orderPublish.getOrderId());
			orderentity.setOrderNumber(orderPublish.getOrderNumber());
			orderentity.setState(1);
			if(couponEntity != null){
				// The coupon price is cut to a whole int, and only this one coupon id is recorded
				// as the id list.
				orderentity.setCoupon_price((int) couponEntity.getPrice().intValue());
				orderentity.setCouponIdList(String.valueOf(couponEntity.getCouponId()));
			}else{
				orderentity.setCoupon_price(0);
			}
			// Only the first insurance entry is kept; a null or empty list leaves any existing
			// insure info untouched.
			if(insureItem!=null && insureItem.insureInfoList!=null && insureItem.insureInfoList.size()>0) {
				orderentity.setInsureInfo(insureItem.insureInfoList.get(0));
			}
			orderentity.setPublishTime(orderPublish.getPublishTime());
			orderentity.setCreated(orderPublish.getCreatedTime());
			// 保存至数据库
			saveToDb(orderentity);
		} catch (Exception e) {
			e.printStackTrace();
			// Fields already set before the failure stay on the caller's object even though null
			// is returned.
			orderentity = null;
		}
		return orderentity;
	}

	/**
	 * 保存订单历史
	 */
	private static void saveToDb(OrderEntity orderentity) {
		try {
			OrderModel orderModel = orderentity.getOrderModel();
			// If this save throws, saveContact is skipped, and the exception stops here instead of
			// reaching getPublishOrder.
			OrderBiz.getInstance().saveOrderModel(orderModel);
			saveContact(orderentity.getContactList(), orderentity.getAddressList());// 读取完联系人需要保存
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void saveContact(List<ContactEntity> list, List<AddressEntity> addressList) {
		// A null address list throws here; a null contact list throws once any address is
		// non-null, and both are caught in saveToDb.
		int size = addressList.size();
		for (int i = 0; i < size; i++) {
			AddressEntity addressEntity = addressList.get(i);
			if (addressEntity != null) {
				// Source type 2 is set before matching, so it is also part of the JSON stored for
				// a new contact.
				addressEntity.setSourceType(2);
				int id = addressEntity.getId();
				for (ContactEntity contactEntity : list) {
					// Addresses pair with contacts by equal id; several contacts with the same id
					// are each counted.
					if (id == contactEntity.getId()) {
						// 联系人最重要的三个字段是姓名，号码，地 址，这三个字段均相符才存做常用联系人
						Long hashCode = NumberUtil.hashOfStrings(contactEntity.getName(),
								contactEntity.getPhoneNumber(), JsonUtil.fromJson(addressEntity.toString(), AddressEntity.class).getAddress());
						// The row id is the hash of name, phone and the address text parsed back
						// from the address's toString as JSON, so toString must give JSON that an
						// AddressEntity can be read from.
						ContactDetailEntity contactDetail = DataManager.getInstance().getDaoSession()
								.getContactDetailEntityDao().loadByRowId(hashCode);
						if (contactDetail == null) {
							contactDetail = new ContactDetailEntity();
							contactDetail.setHashCode(hashCode);
							contactDetail.setName(contactEntity.getName());
							contactDetail.setRefreshTime(System.currentTimeMillis() / 1000);
							contactDetail.setPhoneNumber(contactEntity.getPhoneNumber());
							contactDetail.setAddress(JsonUtil.toJson(addressEntity));
							contactDetail.setNote(contactEntity.getNote());
							contactDetail.setIsSavedAddress(false);
							// A first use starts at 1, with the refresh time in seconds.
							contactDetail.setUsageFrequency(new Integer(1));
							DataManager.getInstance().getDaoSession().getContactDetailEntityDao().insert(contactDetail);
						} else {
							contactDetail.setUsageFrequency(contactDetail.getUsageFrequency() + 1);
							contactDetail.setRefreshTime(System.currentTimeMillis() / 1000);
							if (!contactDetail.getIsSavedAddress()) {
								if (contactDetail.getUsageFrequency() >= LIMIT_SAVECONTACT) {
									BizManager.getInstance().getContactModule()
											.updateContactDetail(contactDetail, new Runnable() {
												@Override
												public void run() {
												}
											});
								}
							}
							// The raised count and refresh time are written whether or not the
							// contact module was called.
							DataManager.getInstance().getDaoSession().getContactDetailEntityDao().update(contactDetail);
						}


					}
				}
			}
		}
	}
}
