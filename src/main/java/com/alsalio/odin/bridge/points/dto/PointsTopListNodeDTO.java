/*
 * Serializable leaderboard entry that pairs a user id and score with the driver's profile and
 * vehicle details.
 */
package com.alsalio.odin.bridge.points.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class PointsTopListNodeDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String uid;
	/**
	 * Holds the entry's points figure as an int, so it cannot carry a fractional score.
	 */
	private int value;
	
	private String username;
	private String trueName;
	private String phone;
	private String avatar;
	private String carNumber;
	private int certificateType; //认证状态参照UserProps
	private int carMode; // 车型类型CommonProps.VehicleType
	private int carModeExtend;//CommonProps.VehicleTypeExtend
}
