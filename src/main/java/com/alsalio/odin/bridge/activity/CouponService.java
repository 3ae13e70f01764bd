package com.alsalio.odin.bridge.activity;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.activity.dto.request.CouponQueryRequestDTO;
import com.alsalio.odin.bridge.activity.dto.request.CreateCouponRequestDTO;
import com.alsalio.odin.bridge.activity.dto.request.CreateCouponV2RequestDTO;

import java.util.List;

/**
 * Every call wraps its result in an RpcResponse; callers read status, body and message from it.
 */
public abstract interface CouponService {
	/**
	 * 创建满减券计划
	 * @param couponRequestDTO
	 */
	public abstract RpcResponse create(CreateCouponRequestDTO couponRequestDTO);

	/**
	 * 获取满减券信息
	 * @param id 满减券id
	 */
	public abstract RpcResponse getCouponDetail(String id);

	/**
	 * 删除组织下已存在的满减券，组织的下已无领券关联
	 * @param couponId
	 */
	public abstract RpcResponse remove(String couponId);

	/**
	 * 用户领取优惠券
	 * @param activityId
	 */
	public abstract RpcResponse receiveCouponByActivity(String activityId);

	/**
	 * 获取活动中最优领券
	 * @param couponQueryRequestDTO
	 */
	public abstract RpcResponse getReceivedOptimalCoupon(CouponQueryRequestDTO couponQueryRequestDTO);

	/**
	 * 获取用户所有有效领券
	 * @param couponQueryRequestDTO
	 */
	public abstract RpcResponse getReceivedCouponList(int pageNo, int pageSize,CouponQueryRequestDTO couponQueryRequestDTO);

	/**
	 * 获取用户领券数
	 * @param couponQueryRequestDTO
	 */
	public abstract RpcResponse getReceivedCouponTotal(CouponQueryRequestDTO couponQueryRequestDTO);

	/**
	 * 创建专线券
	 * @param specialLineId
	 */
	public abstract RpcResponse receiveSpecialLineCoupon(String specialLineId);

	/**
	 * 删除专线券
	 * @param specialLineId
	 */
	public abstract RpcResponse removeSpecialLineCoupon(String specialLineId);

	/**
	 * 获取专线券详情
	 * @param specialLineId
	 */
	public abstract RpcResponse getSpecialLineCoupon(String specialLineId);

	/**
	 * 获取有效优惠券
	 */
	public abstract RpcResponse getAllReceivedCouponList(int pageNo,int pageSize);

	/**
	 * 获取券总数
	 */
	public abstract RpcResponse getAllReceivedCouponTotal();

	/**
	 * 批量获取专线券详情
	 * @param specialLineIds
	 */
	RpcResponse getSpecialLinesCoupon(List<String> specialLineIds);
	/**
	 * Takes a list of line ids like the method above.
	 */
	RpcResponse getSpecialLineListCoupon(List<String> specialLineIds);
	/**
	 * Paged by pageNo and pageSize, like the other list calls.
	 */
	RpcResponse getSpecialLineCouponListByLine(String specialLineId, int pageNo, int pageSize);
	RpcResponse getSpecialLineCouponListByShop(String shopId, int pageNo, int pageSize);

	/**
	 * V2 counterpart of the by-line query with the same arguments.
	 */
	RpcResponse getSpecialLineCouponListByLineV2(String specialLineId, int pageNo, int pageSize);
	RpcResponse getSpecialLineCouponListByShopV2(String shopId, int pageNo, int pageSize);
	//优惠券带签订合同优惠金额
	RpcResponse getReceivedCouponListWithDedicated(int pageNo, int pageSize,CouponQueryRequestDTO couponQueryRequestDTO);
	/**
	 * Same query as getReceivedOptimalCoupon, but the result also includes the contract discount
	 * amount.
	 */
	RpcResponse getReceivedOptimalCouponWithDedicated(CouponQueryRequestDTO couponQueryRequestDTO);
	RpcResponse getAllReceivedCouponListWithDedicated(int pageNo, int pageSize);


	/**
	 * The V2 calls pair with CouponEntityV2, whose rule is a map rather than a string.
	 */
	RpcResponse getCouponDetailV2(String couponId);
	RpcResponse getSpecialLineCouponV2(String specialLineId);
	/**
	 * Takes the V2 request type instead of CreateCouponRequestDTO.
	 */
	RpcResponse createV2(CreateCouponV2RequestDTO couponRequestDTO);
}
