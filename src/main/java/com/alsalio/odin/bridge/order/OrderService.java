package com.alsalio.odin.bridge.order;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.order.dto.request.MyOrderListRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.MyTmsOrderRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderAnalyzeRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderConfirmRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderPropertyRequest;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderStateFormRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO;

import java.util.List;

/**
 * Order contract. Most calls return an RpcResponse wrapper, but updateProperty returns a plain
 * boolean, so callers handle the two result styles differently.
 */
public interface OrderService {

    /**
     *  获取周边附近的发单列表
     * @param lat
     * @param lon
     * @return
     */
    RpcResponse findNearbyOrderList(double lat, double lon);

    /**
     * 获取司机发单列表
     *
     * @param start
     * @param limit
     *
     * @return
     */
    RpcResponse findDriverOrderList(int start, int limit);

    /**
     * 更新订单属性
     *
     * @param data request参数
     * @return
     */
    boolean updateProperty(OrderPropertyRequest data);

    /**
     * 分页获取货主的货物列表
     *
     * @param driverId
     * @param start
     * @param limit
     *
     * @return
     */
    RpcResponse findShipperOrderList(int driverId, int start, int limit);

    /**
     * 获取物品分类数据
     *
     * @return
     */
    RpcResponse getAnalyzeParamsConfig();

    /**
     * 解析订单描述
     *
     * @param data
     *
     * @return
     */
    RpcResponse analyze(OrderAnalyzeRequestDTO data);

    /**
     * 判断是否是异地单
     *
     * @param data
     *
     * @return
     */
    RpcResponse isLongDistance(OrderAnalyzeRequestDTO data);

    /**
     * 置订单已读
     *
     * @param orderNumber
     *
     * @return
     */
    RpcResponse setOrderReaded(String orderNumber);

    /**
     * 判断订单是否已读
     *
     * @param orderNumber
     *
     * @return
     */
    RpcResponse hasOrderReaded(String orderNumber);

    /**
     * 判断订单列表是否已读
     *
     * @param orderNumbers
     *
     * @return
     */
    RpcResponse hasOrderListReaded(String[] orderNumbers);

    /**
     * 置订单已抢标
     *
     * @param orderNumber
     *
     * @return
     */
    RpcResponse setContactedOrder(String orderNumber);

    /**
     * 判断订单是否已抢标
     *
     * @param orderNumber
     *
     * @return
     */
    RpcResponse hasOrderContacted(String orderNumber);

    /**
     * 发布订单
     *
     * @param data
     *
     * @return
     */
    RpcResponse publish(OrderPublishRequestDTO data);

    /**
     * 本地单标价
     *
     * @param orderId
     * @param price
     *
     * @return
     */
    RpcResponse priceMarkup(String orderId, int price);

    /**
     * 标价接口（查询跨城车源结果）
     *
     * @param orderCode
     *
     * @return
     */
    RpcResponse longDistancePriceMarkup(String orderCode, int price);

    /**
     * 标价接口（查询跨城车源结果）
     *
     * @param orderCode
     * @param price
     * @param payMode
     *
     * @return
     */
    RpcResponse longDistancePriceMarkupWithPayMode(String orderCode, int price,
                                                   int payMode);

    /**
     * 更新订单内容
     *
     * @param data
     *
     * @return
     */
    RpcResponse updateOrderState(OrderStateFormRequestDTO data);

    /**
     * 获取配载单下的订单列表
     *
     * @param orderId
     *
     * @return
     */
    RpcResponse getOrderListByDeliveryJob(String orderId);

    /**
     * 提交评论
     *
     * @param data
     *
     * @return
     */
    RpcResponse submitReceipt(ReceiptRequestDTO data);

    /**
     * 完成回执
     *
     * @param data
     *
     * @return
     */
    RpcResponse completeReceipt(ReceiptRequestDTO data);

    /**
     * 获取跨城订单数量（查询跨城车源结果）
     *
     * @return
     */
    RpcResponse getLocationOrderNum();

    /**
     * 查询车源列表（查询跨城车源结果）
     *
     * @return
     */
    RpcResponse queryLocationOrdersForDriver(boolean isCheckStart, int start,
                                             int count);

    /**
     * 获取中通等线下订单的运输轨迹
     *
     * @param externalId
     *
     * @return
     */
    RpcResponse getTransportTrace(String externalId);

    /**
     * 获取中通等线下订单的运输轨迹V2
     *
     * @param externalId
     *
     * @return
     */
    RpcResponse getTransportTraceV2(String externalId);

    /**
     * 提交投诉
     *
     * @param data
     *
     * @return
     */
    RpcResponse submitComplaint(ReceiptRequestDTO data);

    /**
     * Fetches the caller's order list using the filters and paging carried in the request DTO.
     */
    RpcResponse getMyOrderList(MyOrderListRequestDTO dto);

    /**
     * 通用查询订单内容
     *
     * @param data
     *
     * @return
     */
    RpcResponse getUniversalOrderView(MyOrderViewRequestDTO data);

    /**
     * 绑定线下快递平台订单
     *
     * @param externalId
     *
     * @return
     */
    RpcResponse bindOrderForOffline(String externalId, int shipperUserId);

    /**
     * 长途订单，远程决策确认
     *
     * @return
     */
    RpcResponse trunkOrderConfirmBySpecailLine(
            OrderConfirmRequestDTO confirmRequestDTO);

    /**
     * 获取冻结订单列表
     *
     * @param start
     * @param limit
     *
     * @return
     */
    RpcResponse getFrozeOrderList(int start, int limit);

    /**
     * 获取冻结订单数
     *
     * @return
     */
    RpcResponse getFrozeOrderTotal();

    /**
     * 获取TTMS订单信息.
     *
     * @param number
     */
    RpcResponse findTtmsOrderById(String number);

    /**
     * 取消一个TTMS订单.
     *
     * @param orderId
     */
    RpcResponse removeTtmsOrderById(String orderId);

    /**
     * 查询TTMS订单.
     *
     * @param dto
     */
    public RpcResponse queryTmsOrderDetailForDriver(MyTmsOrderRequestDTO dto);

    /**
     * 完成TMS订单.
     *
     * @param apiToken
     * @param orderId
     * @return
     */
    public RpcResponse finishTmsOrderByDriver(String apiToken, String orderId);

    /**
     * 获取司机的未确认订单.
     *
     * @return
     */
    public RpcResponse getUserWaitConfirmOrderList();

    /**
     * 获取司机订单列表.
     *
     * @param numbers
     * @return
     */
    public RpcResponse getMyOrderListByNumbers(List<String> numbers);

    /**
     * 获取订单的详情.
     *
     * @return
     */
    public RpcResponse getMyOrderView(MyOrderViewRequestDTO dto);
}
