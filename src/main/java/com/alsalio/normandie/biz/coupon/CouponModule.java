package com.alsalio.normandie.biz.coupon;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.intercity.IntercityEventListener;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.activity.CouponService;
import com.alsalio.odin.bridge.activity.dto.request.CouponQueryRequestDTO;
import com.alsalio.odin.bridge.activity.dto.request.CreateCouponRequestDTO;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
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

    /** Receives (draws) the coupon with the id, as a shop's or a line's coupon on its detail page; the listener hears the Boolean. */
    public void receiveCoupon(String couponId, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("receiveCouponByActivity", CouponService.class, new Object[]{couponId});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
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

    /**
     * One page (from 1) of the coupons the shop of shopUid hands out (List of CouponEntity); the
     * answer goes to the screen (fragment or event listener) under requestCode.
     */
    public void getUserCoupons(String shopUid, int page, int size, int requestCode, Object screen) {
        ServiceCallTask call = new ServiceCallTask("getSpecialLineCouponListByShop", CouponService.class, new Object[]{shopUid, page, size});
        new BizSubmitTask(call, new IntercityEventListener(screen)).submit(requestCode);
    }

    /**
     * One page (from 1) of the line coupons of the shop of shopUid (List of CouponWithLineDTO);
     * the answer goes to the screen (fragment or event listener) under requestCode.
     */
    public void getExpiredUserCoupons(String shopUid, int page, int size, int requestCode, Object screen) {
        ServiceCallTask call = new ServiceCallTask("getSpecialLineCouponListByLine", CouponService.class, new Object[]{shopUid, page, size});
        new BizSubmitTask(call, new IntercityEventListener(screen)).submit(requestCode);
    }

    private static void hostCall(BaseActivityNoTitle host, Class<?> service, String method, Object[] args, int requestCode) {
        ServiceCallTask call = new ServiceCallTask(method, service, args);
        new BizSubmitTask(call, new CouponRequestListener(host)).submit(requestCode);
    }

    /** The shop's own special lines with their cities (List of SpecialLineWithCityResponseDTO), to the host's onRequestSuccess. */
    public void loadShopLines(BaseActivityNoTitle host, int requestCode) {
        hostCall(host, DedicatedService.class, "getSpecialLineWithCityByShopId", new Object[0], requestCode);
    }

    /** The coupon of the id (CouponEntity), to the host's onRequestSuccess. */
    public void loadCoupon(BaseActivityNoTitle host, String couponId, int requestCode) {
        hostCall(host, CouponService.class, "getCouponDetail", new Object[]{couponId}, requestCode);
    }

    /** The coupon of the special line (CouponEntity), to the host's onRequestSuccess. */
    public void loadLineCoupon(BaseActivityNoTitle host, String specialLineId, int requestCode) {
        hostCall(host, CouponService.class, "getSpecialLineCoupon", new Object[]{specialLineId}, requestCode);
    }

    /** Creates the coupon (Boolean), to the host's onRequestSuccess. */
    public void createCoupon(BaseActivityNoTitle host, CreateCouponRequestDTO request, int requestCode) {
        hostCall(host, CouponService.class, "create", new Object[]{request}, requestCode);
    }

    /** Removes the coupon (Boolean), to the host's onRequestSuccess. */
    public void removeCoupon(BaseActivityNoTitle host, String couponId, int requestCode) {
        hostCall(host, CouponService.class, "remove", new Object[]{couponId}, requestCode);
    }
}
