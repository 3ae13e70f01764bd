/*
 * Serializable shipper record with Lombok @Data generating getters, setters, equals, hashCode and
 * toString over every field, so two instances are equal only when each field is equal by its own
 * equals. It holds account identity, special-line quota and usage, location, licence images, and
 * review and freeze state. The class has no logic, so nothing here keeps specialLineCount within
 * specialLineAllowMaxQuantity or limits status values.
 */
package com.alsalio.odin.bridge.shipper.dto.entity;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * 货主。
 */
@Data
public class ShipperEntity implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps reading older streams after fields change unless
     * this value is bumped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户名。
     */
    private String username;

    /**
     * 唯一id。
     */
    private String uid;

    /**
     * 专线最大可发数。
     */
    private int specialLineAllowMaxQuantity;

    /**
     * 专线发货数量。
     */
    private int specialLineCount;

    /**
     * 专线名称。
     */
    private String specialLineName;

    /**
     * 专线描述。
     */
    private String specialLineDesc;

    /**
     * 专线是否开启。
     */
    private boolean specialLineEnabled;

    /**
     * 专线评分。
     */
    private double specialLineScore;

    /**
     * 省。
     */
    private String province;

    /**
     * 地区。
     */
    private String district;

    /**
     * 地址。
     */
    private AddressNode address;

    /**
     * 用户头像。
     */
    private String avatar;

    /**
     * 用户评分。
     */
    private double score;

    /**
     * 证件照。
     */
    private Map<String, String> images;

    /**
     * 身份证照片。
     */
    private String identityLicence;

    /**
     * 营业执照照片。
     */
    private String businessLicense;

    /**
     * 状态（审核状态）。
     */
    private int status;

    /**
     * 冻结状态。
     */
    private int freezeState;

    /**
     * 审核不通过原因。
     */
    private String reason;

    /**
     * 新订单数量。
     */
    private int newOrders;

    /**
     * 是否能修改。
     */
    private boolean canModify;
}
