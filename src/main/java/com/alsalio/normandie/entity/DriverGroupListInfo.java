/*
 * A username together with its list of driver group rows.
 */
package com.alsalio.normandie.entity;

import java.util.List;

public class DriverGroupListInfo {
	public String username;
	public List<DriverGroupItemEntity> group;
}
