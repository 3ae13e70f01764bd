/*
 * Holds everything one special line card response carries: name, order count, payment terms, both
 * addresses, departure time, a coupon, ads and further lines. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.dto.MyDeliveryJobIndexDTO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SpecialLineCardForH5ResponseDTO implements Serializable {
	private String specialLineName; // 专线名称
	private int numTotalSignOrders; // 总发单单量
	private boolean needPrepay; // 是否需要预付款
	private boolean supportCreditTerm; // 是否支持账期
	private AddressNode sourceAddress; // 专线起始地
	private AddressNode targetAddress; // 专线目的地
	private int departureTime; // 专线发车时间
	private CouponEntity coupon; // 优惠券
	private List<AdInfoEntity> adInfo; // 特殊专线广告
	/**
	 * Further lines come as delivery job index entries, not as nested cards of this type.
	 */
	private List<MyDeliveryJobIndexDTO> otherSpecialLine;
}
