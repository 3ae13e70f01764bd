/*
 * A ConcurrentHashMap whose String keys are upper-cased on each overridden keyed read or write, so
 * "id", "Id" and "ID" share one entry. Each override passes getKey(key) to the matching super
 * method, and putAll loops through put so bulk inserts are normalised too. As a result, keys are
 * stored, iterated and handed to compute functions in upper case.
 */
package com.alsalio.sf.lang.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 忽略大小写，键为字符串的ConcurrentHashMap
 * 
 *
 * @param <V>
 */
public class IgnoreCaseMap<V> extends ConcurrentHashMap<String, V> {

	private static final long serialVersionUID = 1772645323487130770L;

	@Override
	public V put(String key, V value) {
		return super.put(getKey(key), value);
	}

	@Override
	public V get(Object key) {
		return super.get(getKey(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(getKey(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(getKey(key));
	}

	@Override
	public boolean remove(Object key, Object value) {
		return super.remove(getKey(key), value);
	}

	@Override
	public V replace(String key, V value) {
		return super.replace(getKey(key), value);
	}

	@Override
	public boolean replace(String key, V oldValue, V newValue) {
		return super.replace(getKey(key), oldValue, newValue);
	}

	@Override
	public V putIfAbsent(String key, V value) {
		return super.putIfAbsent(getKey(key), value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends V> m) {
		// Going through put normalises each key, so two source keys that differ only in case end
		// up as one entry holding the later value.
		for (Map.Entry<? extends String, ? extends V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public V merge(String key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
		return super.merge(getKey(key), value, remappingFunction);
	}

	@Override
	public V compute(String key, BiFunction<? super String, ? super V, ? extends V> remappingFunction) {
		// The remapping function receives the upper-cased key, not the one the caller passed.
		return super.compute(getKey(key), remappingFunction);
	}

	@Override
	public V computeIfAbsent(String key, Function<? super String, ? extends V> mappingFunction) {
		return super.computeIfAbsent(getKey(key), mappingFunction);
	}

	@Override
	public V computeIfPresent(String key, BiFunction<? super String, ? super V, ? extends V> remappingFunction) {
		return super.computeIfPresent(getKey(key), remappingFunction);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		} else if (!(object instanceof Map)) {
			return false;
		}
		Map<?, ?> that = (Map<?, ?>) object;
		// Maps of different sizes are unequal, so the entry walk is skipped.
		if (that.size() != this.size()) {
			return false;
		}

		try {
			for (Entry<String, V> entry : entrySet()) {
				// Stored keys are already upper case, so this lookup key equals the stored one.
				// Another IgnoreCaseMap matches it in any case, but a plain Map holding "id" will
				// not match "ID".
				String thisKey = this.getKey(entry.getKey());
				Object thisValue = entry.getValue();

				if (thisValue == null) {
					// A null value matches only a key that is present and mapped to null.
					if (that.get(thisKey) != null || !that.containsKey(thisKey)) {
						return false;
					}
				} else {
					if (!thisValue.equals(that.get(thisKey))) {
						return false;
					}
				}
			}

		} catch (ClassCastException unused) {
			// The other map's get or containsKey may throw for a String or null key, and either
			// exception counts as not equal.
			return false;
		} catch (NullPointerException unused) {
			return false;
		}
		return true;
	}

	private String getKey(Object key) {
		// A non-String key makes the cast throw ClassCastException, and a null key throws
		// NullPointerException. Upper-casing uses the default locale.
		return ((String) key).toUpperCase();
	}
}
