/*
 * Holds one trajectory point: a vehicle position and its update timestamp.
 */
package com.alsalio.odin.bridge.lbs.dto.response;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

@Data
public class UserTrajectoryResponseDTO implements Serializable {
    // 时间戳
    private int updated;
    // 汽车位置
    private GEOPosition position;
}
