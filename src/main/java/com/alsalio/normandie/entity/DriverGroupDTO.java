/*
 * Serializable driver group record: group and owner ids, names, count, type and divide value.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class DriverGroupDTO implements Serializable {
	public String groupId;
	public String userid;
	public String username;
	public int num;
    public int type;
    public String groupName;
    public double divide;
}
