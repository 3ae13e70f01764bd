/*
 * A fixed-capacity least-recently-used map: LinkedHashMap kept in access order, evicting the
 * stalest entry once the size passes maxCapacity.
 */
package com.alsalio.sf.lang.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于LinkedHashMap的简单固定容量的LRU结构
 * 
 *
 * @param <K>
 * @param <V>
 */
@SuppressWarnings("hiding")
public class LRUMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = -6167416883561796091L;
	private final int maxCapacity;

	/**
	 * @param maxCapacity
	 */
	public LRUMap(int maxCapacity) {
		// true selects access order, so get and put move an entry to the newest end.
		super(maxCapacity, 0.75F, true);
		this.maxCapacity = maxCapacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// Checked after each insertion: with capacity 2, put a, put b, get a, put c evicts b.
		return size() > this.maxCapacity;
	}
}
