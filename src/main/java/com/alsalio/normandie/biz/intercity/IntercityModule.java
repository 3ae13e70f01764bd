package com.alsalio.normandie.biz.intercity;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.LinePublishEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.activity.CouponService;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobPublishRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobUpdateRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineConfigRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLinePublishRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.YellowPagesIndexRequestDTO;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.MyOrderListRequestDTO;
import com.alsalio.odin.bridge.shipper.ShipperService;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 城际专线模块: special lines (their configuration, publishing and orders), contacts bound to
 * lines, the shop and line cards, trunk lines.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class IntercityModule {

    private final LineRequest lineRequest = new LineRequest();
    private final AdvService advService = new AdvService();
    private final LineService lineService = new LineService();

    static void call(Class<?> service, String method, Object[] args, int requestCode, Object listener) {
        ServiceCallTask call = new ServiceCallTask(method, service, args);
        new BizSubmitTask(call, new IntercityEventListener(listener)).submit(requestCode);
    }

    private static void dedicated(String method, Object[] args, int requestCode, Object listener) {
        call(DedicatedService.class, method, args, requestCode, listener);
    }

    static GEOPosition positionOf(AddressEntity address) {
        if (address == null || address.getLocation() == null) {
            return null;
        }
        return new GEOPosition(address.getLocation().lng, address.getLocation().lat, 0);
    }

    /** 查询发运单 (DeliveryJobWithCouponIndexResponseDTO / DeliveryJobEntity). */
    public static void loadDeliveryJob(IEventListener listener, String deliveryJobId, int requestCode) {
        dedicated("getDeliveryJob", new Object[]{deliveryJobId}, requestCode, listener);
    }

    /** 删除专线 (Boolean). */
    public static void deleteLine(IEventListener listener, String specialLineId, int requestCode) {
        dedicated("removeSpecialLine", new Object[]{specialLineId}, requestCode, listener);
    }

    /** 发布专线 (SpecialLinePublishResponseDTO). */
    public static void publishLine(IEventListener listener, LinePublishEntity line, int requestCode) {
        SpecialLinePublishRequestDTO dto = new SpecialLinePublishRequestDTO();
        dto.setDriverUid(line.driverUid);
        dto.setReceiveType(line.receiveType);
        dto.setAcceptHeavyCargo(line.acceptHeavyCargo);
        dto.setAcceptBulkyCargo(line.acceptBulkyCargo);
        dto.setAcceptHeavyBulkyCargo(line.acceptHeavyBulkyCargo);
        dto.setAddressList(line.addressList);
        dto.setDepartureTime(line.departureTime);
        dto.setTransportTime(line.transportTime);
        dto.setPriceListForHeavyBulky(line.weightAndBulkyList);
        dto.setVolumePriceList(line.volumePriceList);
        dto.setWeightPriceList(line.weightPriceList);
        dto.setAmountUnitPrice(line.amountUnitPrice);
        dto.setUnuseVolume(line.unuseVolume);
        dto.setDriverPrice(line.driverPrice);
        dto.setNeedPrepay(line.needPrepay);
        dto.setPrepayAmount(line.prepayAmount);
        dedicated("publishSpecialLine", new Object[]{dto}, requestCode, listener);
    }

    /** 在已有专线上发布发运单 (DeliveryJobPublishResponseDTO). */
    public static void publishDeliveryJob(IEventListener listener, LinePublishEntity line, int requestCode) {
        DeliveryJobPublishRequestDTO dto = new DeliveryJobPublishRequestDTO();
        dto.setDeliveryJobId(line.deliveryJobId);
        dto.setSpecialLineId(line.specialLineId);
        dto.setReceiveType(line.receiveType);
        dto.setAcceptHeavyCargo(line.acceptHeavyCargo);
        dto.setAcceptBulkyCargo(line.acceptBulkyCargo);
        dto.setAcceptHeavyBulkyCargo(line.acceptHeavyBulkyCargo);
        dto.setAddressList(line.addressList);
        dto.setDriverUid(line.driverUid);
        dto.setTargetUser(line.targetUser);
        dto.setDepartureTime(line.departureTime);
        dto.setTransportTime(line.transportTime);
        dto.setPriceListForHeavyBulky(line.weightAndBulkyList);
        dto.setVolumePriceList(line.volumePriceList);
        dto.setWeightPriceList(line.weightPriceList);
        dto.setAmountUnitPrice(line.amountUnitPrice);
        dto.setUnuseVolume(line.unuseVolume);
        dto.setDriverPrice(line.driverPrice);
        dto.setNeedPrepay(line.needPrepay);
        dto.setPrepayAmount(line.prepayAmount);
        dedicated("publishDeliveryJob", new Object[]{dto}, requestCode, listener);
    }

    /** 更新发运单 (Boolean). */
    public static void updateLine(IEventListener listener, LinePublishEntity line, int requestCode) {
        DeliveryJobUpdateRequestDTO dto = new DeliveryJobUpdateRequestDTO();
        dto.setDeliveryJobId(line.deliveryJobId);
        dto.setSpecialLineId(line.specialLineId);
        dto.setReceiveType(line.receiveType);
        dto.setAcceptHeavyCargo(line.acceptHeavyCargo);
        dto.setAcceptBulkyCargo(line.acceptBulkyCargo);
        dto.setAcceptHeavyBulkyCargo(line.acceptHeavyBulkyCargo);
        dto.setAddressList(line.addressList);
        dto.setDriverUid(line.driverUid);
        dto.setTargetUser(line.targetUser);
        dto.setDepartureTime(line.departureTime);
        dto.setTransportTime(line.transportTime);
        dto.setPriceListForHeavyBulky(line.weightAndBulkyList);
        dto.setVolumePriceList(line.volumePriceList);
        dto.setWeightPriceList(line.weightPriceList);
        dto.setAmountUnitPrice(line.amountUnitPrice);
        dto.setUnuseVolume(line.unuseVolume);
        dto.setDriverPrice(line.driverPrice);
        dto.setNeedPrepay(line.needPrepay);
        dto.setPrepayAmount(line.prepayAmount);
        dedicated("updateDeliveryJob", new Object[]{dto}, requestCode, listener);
    }

    /** 查询与该专线商的绑定状态 (BindContactEntity). */
    public static void queryBindState(IEventListener listener, String spId, int requestCode) {
        dedicated("isBindedToTarget", new Object[]{spId}, requestCode, listener);
    }

    /** 撤销未回复的绑定请求 (Boolean). */
    public static void cancelBind(IEventListener listener, String bindId, int requestCode) {
        dedicated("cancelTargetBind", new Object[]{bindId}, requestCode, listener);
    }

    /** 解除已确认的绑定 (Boolean). */
    public static void unbindContact(IEventListener listener, String spId, int requestCode) {
        dedicated("unBindTargetUser", new Object[]{spId}, requestCode, listener);
    }

    /** 向该手机号的用户发送绑定请求; answers the pending bind id. */
    public void bindContact(IEventListener listener, String spId, String phone, int requestCode) {
        dedicated("doBindTargetUser", new Object[]{spId, phone}, requestCode, listener);
    }

    /** 专线价格配置 (SpecialLineConfigDTO). */
    public void getLineConfig(IEventListener listener, int requestCode) {
        dedicated("getSpecialLineConfig", null, requestCode, listener);
    }

    /** 保存专线配置, with the collect-money settings (Boolean). */
    public void saveLineConfig(IEventListener listener, int takePrice, int takeRange, int givePrice, int giveRange,
                               int calculatePriceType, boolean collectMoney, int collectMoneyMaxValue,
                               String contactName, String phone1, String phone2, int requestCode) {
        SpecialLineConfigRequestDTO dto = new SpecialLineConfigRequestDTO();
        dto.setTakePrice(takePrice);
        dto.setTakeRange(takeRange);
        dto.setGivePrice(givePrice);
        dto.setGiveRange(giveRange);
        dto.setCalculatePriceType(calculatePriceType);
        dto.setCollectMoney(collectMoney);
        dto.setCollectMoneyMaxValue(collectMoneyMaxValue);
        dto.setContactName(contactName);
        dto.setPhoneNumber1(phone1);
        dto.setPhoneNumber2(phone2);
        dedicated("setSpecialLineConfigWithCollectMoneyV2", new Object[]{dto}, requestCode, listener);
    }

    /** 我的商铺名片 (SpecialLineCardResponseDTO). */
    public void queryLineCard(IEventListener listener, int requestCode) {
        dedicated("getMyShopCard", null, requestCode, listener);
    }

    /** 专线详情及优惠券 (SpecialLineWithCouponEntity) of the line lineId of the supplier spUid. */
    public void requestSpecialLineDetail(String spUid, String lineId, int requestCode, IEventListener listener) {
        dedicated("getSpecialLineDetailWithCoupon", new Object[]{lineId, spUid}, requestCode, listener);
    }

    /** 干线: the special lines that leave at departureTime. */
    public void requestTrunkData(String sourceCityName, int departureTime, IEventListener listener) {
        SpecialLineIndexRequestDTO dto = new SpecialLineIndexRequestDTO();
        dto.setDeliveryTime(departureTime);
        dedicated("getSpecialLineList", new Object[]{dto}, 0, listener);
    }

    /** 选定专线: receives the line's coupon (Boolean). */
    public void selectLine(String lineId, int requestCode, ResponseListener<Object> listener) {
        call(CouponService.class, "receiveSpecialLineCoupon", new Object[]{lineId}, requestCode, listener);
    }

    /** The orders of the delivery job (List of orders). */
    public void loadOrders(IEventListener listener, String deliveryJobId, int requestCode) {
        call(OrderService.class, "getOrderListByDeliveryJob", new Object[]{deliveryJobId}, requestCode, listener);
    }

    /** One page of the orders of the special line; status -1 means every status. */
    public void loadOrderPage(IEventListener listener, int page, int status, int size, String specialLineId,
                              int requestCode) {
        MyOrderListRequestDTO dto = new MyOrderListRequestDTO();
        dto.setPage(page);
        dto.setStatus(status);
        dto.setSize(size);
        dto.setSpecialLineId(specialLineId);
        call(OrderService.class, "getMyOrderList", new Object[]{dto}, requestCode, listener);
    }

    public LineRequest newRequest() {
        return lineRequest;
    }

    public AdvService getAdvService() {
        return advService;
    }

    public LineService getService() {
        return lineService;
    }

    /** 专线查询: the lines (with coupons) between two addresses for the cargo given. */
    public static class LineRequest {

        public void queryLines(AddressEntity source, AddressEntity target, int calculatePriceType, double volume,
                               double weight, int quantity, boolean needGiveCargo, boolean needTakeCargo,
                               int page, int size, int requestCode, IEventListener listener) {
            SpecialLineIndexRequestDTO dto = new SpecialLineIndexRequestDTO();
            dto.setSourcePosition(positionOf(source));
            dto.setTargetPosition(positionOf(target));
            dto.setCalculatePriceType(calculatePriceType);
            dto.setVolume(volume);
            dto.setWeight(weight);
            dto.setQuantity(quantity);
            dto.setNeedGiveCargo(needGiveCargo);
            dto.setNeedTakeCargo(needTakeCargo);
            dto.setPage(page);
            dto.setSize(size);
            dedicated("getSpecialLineWithCouponList", new Object[]{dto}, requestCode, listener);
        }
    }

    /** 获客直达 (yellow pages) between two addresses. */
    public static class AdvService {

        public void queryAdvList(AddressEntity source, AddressEntity target, int page, int size, int requestCode,
                                 IEventListener listener) {
            YellowPagesIndexRequestDTO dto = new YellowPagesIndexRequestDTO();
            dto.setSourcePosition(positionOf(source));
            dto.setTargetPosition(positionOf(target));
            dto.setPage(page);
            dto.setSize(size);
            dedicated("getYellowPagesList", new Object[]{dto}, requestCode, listener);
        }
    }

    /** 专线商信息. */
    public static class LineService {

        /** The special line supplier (ShipperEntity) by id or uid. */
        public void requestSpecialLineInfo(String spUid, int requestCode, IEventListener listener) {
            call(ShipperService.class, "get", new Object[]{spUid}, requestCode, listener);
        }
    }
}
