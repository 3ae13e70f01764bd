package com.alsalio.service.activity.coupon.service;

import com.alsalio.service.activity.coupon.dto.CouponCheckLimitDTO;
import com.alsalio.odin.bridge.RpcResponse;

/**
 * Only getCouponListByCondition and getCouponList take the two area levels; getBestAvailableCoupon
 * and getCouponTotalAmt take none, and getCouponTotalAmt has no check limit either.
 */
public interface CouponService {


    /**
     * 根据条件查询可用优惠券列表
     * @param customerId
     * @return
     */
    RpcResponse getCouponListByCondition(String customerId, CouponCheckLimitDTO checkLimitDTO, int areaLevel1, int areaLevel2);

    /**
     * 根据条件查询最优惠的优惠券
     * @param customerId
     * @return
     */
    RpcResponse getBestAvailableCoupon(String customerId, CouponCheckLimitDTO checkLimitDTO);

    /**
     * 获取优惠券列表
     *
     * @param customerId 用户ID
     * @param areaLevel1
     * @param areaLevel2 城市ID
     * @return
     */
    RpcResponse getCouponList(String customerId, int areaLevel1, int areaLevel2);

    /**
     * 根据用户ID获取用户可用优惠券总金额
     * @param customerId
     * @return
     */
    RpcResponse getCouponTotalAmt(String customerId);
}
