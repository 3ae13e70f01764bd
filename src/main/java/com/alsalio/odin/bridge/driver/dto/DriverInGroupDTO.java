/*
 * Serializable view of one driver inside a group, with Lombok generating accessors, equals,
 * hashCode and toString: position, identity, vehicle, status, remaining volume and weight, and
 * relationship to the viewer.
 */
package com.alsalio.odin.bridge.driver.dto;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

@Data
public class DriverInGroupDTO implements Serializable {
    /**
     * Explicit version id; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 位置
     */
    private GEOPosition position;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 用户名
     */
    private String username;
    /**
     * 真名
     */
    private String trueName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 车牌号
     */
    private String carNumber;
    /**
     * 车型
     */
    private int carMode;
    /**
     * 扩展车型
     */
    private int carModeExtend;
    /**
     * 状态
     */
    private int status;
    /**
     * 剩余容量
     */
    private int surplusVolume;
    /**
     * 剩余载重
     */
    private int surplusWeight;
    /**
     * 与自己的关系
     */
    private int relationship;
}
