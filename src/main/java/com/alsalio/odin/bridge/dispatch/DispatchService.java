package com.alsalio.odin.bridge.dispatch;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * Every dispatch call returns an RpcResponse wrapper rather than a typed result, so callers must
 * unpack it.
 */
public interface DispatchService {

    /**
     * 返回未被确认的抢单人员信息
     */
    public RpcResponse retrieveUnconfirmedOrder();



    /**
     * 手机用户抢单结果通知
     *
     * @param orderId  订单ID
     * @param rushOrderFlag 抢单标识
     */
    public RpcResponse getRushOrderResultData(String orderId,int rushOrderFlag);

    /**
     * Number of drivers the order was pushed to; OrderManager passes the order id and the order
     * number as a string.
     */
    public RpcResponse getPushedDriverNumber(String orderId, String orderNumber);

    /**
     * 推送消息回执: 用户已收到推送消息
     *
     * @param sessionId 用户会话
     * @param uid       用户ID
     * @param receiptId 消息回执ID
     */
    public RpcResponse receiptMessage(String sessionId, String uid, String receiptId);

}
