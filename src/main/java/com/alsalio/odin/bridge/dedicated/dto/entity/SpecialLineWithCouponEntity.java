/*
 * Serializable data holder that bundles a special line's name, description, images, address and
 * total signed orders with a shop coupon, a line coupon and a list of other lines.
 */
package com.alsalio.odin.bridge.dedicated.dto.entity;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.dto.MyDeliveryJobIndexDTO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
public class SpecialLineWithCouponEntity implements Serializable {

    /**
     * 线路名称
     */
    private String specialLineName;

    /**
     * 线路描述
     */
    private String specialLineDesc;

    /**
     * 图片
     */
    private Map<String, String> images;

    /**
     * 地址
     */
    private AddressNode address;

    /**
     * 总共承接的订单
     */
    private int numTotalSignOrders;

    /**
     * 商家优惠券
     */
    private CouponEntity shopCoupon;

    /**
     * 业务线优惠券
     */
    private CouponEntity specialLineCoupon;

    /**
     * 其他定制
     */
    private List<MyDeliveryJobIndexDTO> otherSpecialLine;
}
