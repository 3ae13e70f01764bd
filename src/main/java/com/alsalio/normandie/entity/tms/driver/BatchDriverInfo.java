/*
 * Holds the driver and vehicle details that FindDriverBatchListDTO carries as its driverInfo
 * field.
 */
package com.alsalio.normandie.entity.tms.driver;

import java.io.Serializable;

public class BatchDriverInfo implements Serializable {

	public String uid;

	public String driverName;

	public String phoneNumber;

	public String carNumber;

	public int passType;

	public int carMode;

	public int carDetailMode;
}
