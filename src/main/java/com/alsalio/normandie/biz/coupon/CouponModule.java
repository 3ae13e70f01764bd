package com.alsalio.normandie.biz.coupon;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.activity.CouponService;
import com.alsalio.odin.bridge.activity.dto.request.CouponQueryRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 优惠券模块: the user's coupons, those usable for an order, and claiming coupons.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class CouponModule {

    /** Request code of claiming a coupon. */
    public static final int CLAIM_COUPON = 0x2201;

    /** Claims the coupon of the activity whose code the user typed in. */
    public void claimCoupon(String code, ResultListener<RpcResponse> callback) {
        ServiceCallTask call = new ServiceCallTask("receiveCouponByActivity", CouponService.class, new Object[]{code});
        new BizSubmitTask(call, callback).submit(CLAIM_COUPON);
    }

    /** One page (from 1) of the coupons the user holds; the listener gets a list of ReceivedCouponWithDedicatedResponseDTO. */
    public void queryCoupons(int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getAllReceivedCouponListWithDedicated", CouponService.class, new Object[]{page, size});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** One page (from 1) of the user's coupons usable on the order; the listener gets a list of ReceivedCouponWithDedicatedResponseDTO. */
    public void queryOrderCoupons(int page, int size, OrderEntity order, int requestCode, ResultListener<Object> listener) {
        CouponQueryRequestDTO request = new CouponQueryRequestDTO();
        request.setPrice((int) order.getPrice());
        request.setOrderType(String.valueOf(order.getLineType()));
        request.setCollectMoney(order.getCollectionAmount());
        request.setCollectTransportPrice(order.getCollectionFreightAmount());
        ServiceCallTask call = new ServiceCallTask("getReceivedCouponListWithDedicated", CouponService.class, new Object[]{page, size, request});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }
}
