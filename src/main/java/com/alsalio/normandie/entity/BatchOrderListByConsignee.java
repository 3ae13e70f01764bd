/*
 * Batch of orders for one consignee: order ids and numbers, address, totals, extra counters.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BatchOrderListByConsignee implements Serializable {
	public List<String> ids;
	public List<String> numbers;
	public String address;
	public double weight;
	public double volume;
	public Map<String, Integer> extend;
}
