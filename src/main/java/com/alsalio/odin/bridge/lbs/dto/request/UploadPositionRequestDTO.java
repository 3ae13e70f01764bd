/*
 * Carries one position report for an upload call: the heading, a vehicle state code and the
 * coordinates.
 */
package com.alsalio.odin.bridge.lbs.dto.request;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class UploadPositionRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    // 运行方向(正北为中心顺时钟方向0~360)
    private double direction;
    // 汽车状态(1.空车，2.重车，3.送货)
    private int type;
    // 坐标位置
    private GEOPosition position;

}
