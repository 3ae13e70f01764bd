package com.alsalio.normandie.biz.order.task;

/**
 * The order module's request helper; one instance is shared.
 */
public class OrderRequestTask {

    private static OrderRequestTask instance;

    private OrderRequestTask() {
    }

    public static synchronized OrderRequestTask getInstance() {
        if (instance == null) {
            instance = new OrderRequestTask();
        }
        return instance;
    }
}
