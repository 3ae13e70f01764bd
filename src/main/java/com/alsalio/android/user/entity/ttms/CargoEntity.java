package com.alsalio.android.user.entity.ttms;

import java.io.Serializable;

/**
 * 货品信息 of a TTMS order.
 */
public class CargoEntity implements Serializable {
    public String name;  // 货品名称
    public Integer quantity;  // 货品数量
    public Double weight;  // 单位kg 货品重量
    public Double volume;  // 体积
}
