/*
 * A serializable holder for a voice recording tied to an order by id and number, with its length,
 * a download state and a network and a local location. It only has getters and setters, with no
 * checks.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class RecordEntity implements Serializable {
	private String orderid;
	private int length;// 语音文件长度
	private int downloadState;// 下载状态
	/**
	 * Neither URL is derived from the other; each is set on its own and stays null until assigned.
	 */
	private String netUrl;
	private String locationUrl;
	private String orderNumber;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public String getNetUrl() {
		return netUrl;
	}

	public void setNetUrl(String netUrl) {
		this.netUrl = netUrl;
	}

	public String getLocationUrl() {
		return locationUrl;
	}

	public void setLocationUrl(String locationUrl) {
		this.locationUrl = locationUrl;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
