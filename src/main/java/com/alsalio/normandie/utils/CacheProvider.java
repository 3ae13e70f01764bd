/*
 * Lazily creates one shared DiskCache under "cache/serialize" with size argument 1,048,576,
 * locking on that interned string literal.
 */
package com.alsalio.normandie.utils;

import com.alsalio.normandie.AbsApplication;

public class CacheProvider {

	private static com.umbra.cache.DiskCache cache;

	public static com.umbra.cache.DiskCache getCache() {
		synchronized ("cache/serialize") {
			if (cache == null)
				cache = new com.umbra.cache.DiskCache(AbsApplication.instance, "cache/serialize", 1 * 1024 * 1024);
		}
		return cache;
	}
}
