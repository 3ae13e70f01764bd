/*
 * A serializable set of driver query filters that is nested inside FindDriversByGroup.
 */
package com.alsalio.normandie.entity.tms;

import java.io.Serializable;

public class QueryDriverRequestDTO implements Serializable{

	public String uid;

	public int page;

	public int size;

	public boolean online;

	public boolean shareExclude;

	public String targetUid;

	public String gids;

	/**
	 * This field is an Integer, so it can stay null, unlike the int fields.
	 */
	public Integer lineType;
}
