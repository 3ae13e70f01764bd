package com.alsalio.normandie.utils;

import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单转换: the stored order (OrderModel) and the server's order items to the order shown
 * (OrderEntity), field by field (BeanConverter).
 */
public class OrderConverter {

    public static OrderEntity toOrderEntity(OrderModel model) {
        return (OrderEntity) BeanConverter.convert(model, OrderEntity.class);
    }

    /**
     * The orders of a list result; anything else gives an empty list.
     */
    public static List<OrderEntity> toOrderList(Object result) {
        List<OrderEntity> orders = new ArrayList<OrderEntity>();
        if (result instanceof List) {
            for (Object item : (List<?>) result) {
                if (item instanceof OrderEntity) {
                    orders.add((OrderEntity) item);
                } else if (item != null) {
                    orders.add((OrderEntity) BeanConverter.convert(item, OrderEntity.class));
                }
            }
        }
        return orders;
    }
}
