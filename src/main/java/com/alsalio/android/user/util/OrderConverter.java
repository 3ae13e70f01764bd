package com.alsalio.android.user.util;

import com.alsalio.android.database.model.OrderModel;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.normandie.utils.BeanConverter;

/**
 * 订单转换: the cached order (OrderModel) to the order shown (OrderEntity), field by field.
 */
public class OrderConverter {

    public static OrderEntity toEntity(OrderModel model) {
        return (OrderEntity) BeanConverter.convert(model, OrderEntity.class);
    }
}
