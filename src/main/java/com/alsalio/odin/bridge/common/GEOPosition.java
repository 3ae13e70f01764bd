/*
 * Serializable coordinate holder of longitude, latitude and direction as doubles, each 0.0 when
 * unset. Lombok's all-field constructor takes them in that order, as GEOPosition(lng, lat,
 * direction).
 */
package com.alsalio.odin.bridge.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * GEOPosition 对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GEOPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 经度
     */
    private double lng;

    /**
     * 纬度
     */
    private double lat;

    /**
     * 方向
     */
    private double direction;
}
