package com.alsalio.android.user.evnet;

/**
 * 订单事件: 推送的订单状态变化 (state) 或订单动作 (action)
 */
public class OrderEvent implements KDEvent {

    private String orderId;

    private int state;

    private int action;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * The senders set either a state (OrderPaymentMessageHandler) or an action (OrderStateHandler);
     * the receivers switch on getState(), so an event with no state reports its action.
     */
    @Override
    public int getState() {
        return state != 0 ? state : action;
    }
}
