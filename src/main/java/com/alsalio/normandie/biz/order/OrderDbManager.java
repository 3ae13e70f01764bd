package com.alsalio.normandie.biz.order;

import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.database.OrderModelDao;

import java.util.List;

/**
 * 本地订单库: the orders kept in the ORDER_MODEL table, newest first.
 */
public class OrderDbManager {

    private static OrderDbManager instance;

    private OrderDbManager() {
    }

    public static synchronized OrderDbManager getInstance() {
        if (instance == null) {
            instance = new OrderDbManager();
        }
        return instance;
    }

    private OrderModelDao dao() {
        return DataManager.getInstance().getDaoSession().getOrderModelDao();
    }

    /** Inserts the order, or replaces the row with the same order id. */
    public void saveOrder(OrderModel model) {
        if (model != null && model.getOrderid() != null) {
            dao().insertOrReplace(model);
        }
    }

    /** The order with this id, or null. */
    public OrderModel getOrder(String orderId) {
        if (orderId == null) {
            return null;
        }
        return dao().load(orderId);
    }

    /** One page of orders: count rows after offset, newest first. */
    public List<OrderModel> queryOrders(int count, int offset) {
        return dao().queryBuilder()
                .orderDesc(OrderModelDao.Properties.Created)
                .limit(count).offset(offset).list();
    }

    /** One page of the orders in the given state, newest first. */
    public List<OrderModel> queryOrdersByState(int count, int offset, int state) {
        return dao().queryBuilder()
                .where(OrderModelDao.Properties.State.eq(state))
                .orderDesc(OrderModelDao.Properties.Created)
                .limit(count).offset(offset).list();
    }
}
