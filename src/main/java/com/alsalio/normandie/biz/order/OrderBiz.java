package com.alsalio.normandie.biz.order;

import com.alsalio.normandie.database.OrderModel;

/**
 * 订单本地数据: reads and writes single orders of the local order table.
 */
public class OrderBiz {

    private static OrderBiz instance;

    private OrderBiz() {
    }

    public static synchronized OrderBiz getInstance() {
        if (instance == null) {
            instance = new OrderBiz();
        }
        return instance;
    }

    /** The local order with this id, or null. */
    public OrderModel getOrder(String orderId) {
        return OrderDbManager.getInstance().getOrder(orderId);
    }

    public OrderModel getOrderModel(String orderId) {
        return getOrder(orderId);
    }

    public OrderModel findOrderModel(String orderId) {
        return getOrder(orderId);
    }

    /** Stores the order, replacing the row with the same id. */
    public void saveOrder(OrderModel model) {
        OrderDbManager.getInstance().saveOrder(model);
    }

    public void saveOrderModel(OrderModel model) {
        saveOrder(model);
    }

    public void updateOrder(OrderModel model) {
        saveOrder(model);
    }
}
