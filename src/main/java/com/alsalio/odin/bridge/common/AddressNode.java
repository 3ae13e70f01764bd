/*
 * Serializable address record combining city and province identifiers, contact details and a
 * nested GEOPosition. Lombok generates its accessors, equals, hashCode, toString and a no-argument
 * constructor. It also generates an all-field constructor whose parameters follow declaration
 * order, so reordering or inserting fields changes every caller of that constructor.
 */
package com.alsalio.odin.bridge.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 地址节点对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AddressNode implements Serializable {

    /**
     * The explicit id lets previously serialized instances still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 城市区号
     */
    private int cityCode;

    /**
     * 省份名称
     */
    private String province;

    /**
     * 详细地址
     */
    private String fullAddress;

    /**
     * 简称
     */
    private String addressName;

    /**
     * 联系人姓名
     */
    private String contacts;

    /**
     * 手机号码
     */
    private String phone;

    /**
     * 座机
     */
    private String phone2;

    /**
     * 备注
     */
    private String remark;

    /**
     * 经纬度信息
     */
    private GEOPosition position;
}
