package com.alsalio.android.user.entity;

import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 同城订单详情: the order with the progress steps built for it, handed to the order map.
 */
public class SameCityOrderDetail implements Serializable {
    public OrderEntity order;
    public List<OrderProgressEntity> progressEntityList;
}
