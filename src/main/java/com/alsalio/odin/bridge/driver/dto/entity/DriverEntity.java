/*
 * Holds one driver's profile and position as a plain serializable data object; Lombok generates
 * getters, setters, equals, hashCode and toString from the fields.
 */
package com.alsalio.odin.bridge.driver.dto.entity;

import com.alsalio.odin.bridge.common.GEOPosition;

import lombok.Data;

import java.io.Serializable;

@Data
public class DriverEntity implements Serializable {
    /**
     * Fixed version id, so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /** 司机位置 */
    private GEOPosition position;
    /** 用户id */
    private String uid;
    /** 用户名 */
    private String username;
    /** 真实姓名 */
    private String trueName;
    /** 城市code */
    private int cityCode;
    /** 城市名称 */
    private String cityName;
    /** 头像 */
    private String avatar;
    /** 车牌号 */
    private String carNumber;
    /** 车型 */
    private int carMode;
    /** 车型扩展 */
    private int carModeExtend;

    /** 证件类型 */
    private int certificateType;
}
