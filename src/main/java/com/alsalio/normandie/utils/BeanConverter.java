/*
 * Copies values between differently typed objects by reflection: convert dispatches lists, maps
 * and single objects; objectToFieldMap reads a source's declared fields into a name-to-value map;
 * and objectToBean builds a new target and fills its declared fields from that map. Generic List
 * and Map fields recurse through listToBeans and mapToMaps, and other nested objects recurse
 * through objectToBean. Failures are printed rather than thrown, leaving fields unset or results
 * null.
 */
package com.alsalio.normandie.utils;

import android.text.TextUtils;

import com.umbra.common.util.FieldAlias;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对象类型转换<br>
 * 通过转换，可以将 实体对象 转成 DTO，将DTO 转成 实体对象
 */
public class BeanConverter {

	/**
	 * Needs a no-argument constructor on beanClazz; if instantiation fails the result is null.
	 * Only fields declared on the target class itself are filled, matched by the FieldAlias value
	 * when it is non-empty, else by field name. Source fields holding null are skipped.
	 */
	private static <T1, T2> T2 objectToBean(T1 value, Class<?> beanClazz) {
		T2 obj = null;
		if (beanClazz != null) {
			try {
				obj = (T2) beanClazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return obj;
			}
			Field[] fieldList = beanClazz.getDeclaredFields();
			android.support.v4.util.ArrayMap<String, Object> fieldValuesMap = objectToFieldMap(value);
			for (Field field : fieldList) {
				field.setAccessible(true);
				String alias = "";
				FieldAlias anno = field.getAnnotation(FieldAlias.class);
				if (anno != null && !TextUtils.isEmpty(anno.value()))
					alias = anno.value();
				else
					alias = field.getName();
				Object fieldValue = fieldValuesMap.get(alias);
				if (fieldValue != null) {
					Class<?> cls = field.getType();
					String typeName = cls.getName();
					try {
						if (com.umbra.common.util.ClassUtil.isBasicType(cls)) {
							field.set(obj, fieldValue);
						} else if (typeName.equals(Map.class.getName())) {
							ParameterizedType typeX = ((ParameterizedType) field.getGenericType());
							Type[] typeList = typeX.getActualTypeArguments();
							Class<?>[] claz = new Class<?>[2];
							claz[0] = (Class<?>) typeList[0];
							claz[1] = (Class<?>) typeList[1];
							field.set(obj, mapToMaps((Map) fieldValue, claz));
						} else if (typeName.equals(List.class.getName())) {
							ParameterizedType typeX = ((ParameterizedType) field.getGenericType());
							Type[] typeList = typeX.getActualTypeArguments();
							Class<?>[] claz = new Class<?>[1];
							claz[0] = (Class<?>) typeList[0];
							field.set(obj, listToBeans((List) fieldValue, claz));
						} else {
							field.set(obj, objectToBean(fieldValue, field.getType()));
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return obj;
	}

	/**
	 * Basic-type elements are copied as they are, and others become instances of clazz[0].
	 * Elements must be non-null because getClass is called on each.
	 */
	private static List<Object> listToBeans(List<?> list, Class<?>... clazz) {
		List<Object> beanList = new ArrayList<Object>();
		for (Object item : list) {
			Object obj = item;
			if (!com.umbra.common.util.ClassUtil.isBasicType(item.getClass()))
				obj = objectToBean(item, clazz[0]);
			beanList.add(obj);
		}
		return beanList;
	}

	private static Map<Object, Object> mapToMaps(Map<?, ?> map, Class<?>... clazz) {
		Map<Object, Object> beanMap = new HashMap<Object, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			// Keys and values convert independently, keys to clazz[0] and values to clazz[1], so
			// two classes are needed and entries must be non-null.
			Object key = com.umbra.common.util.ClassUtil.isBasicType(entry.getKey().getClass()) ? entry.getKey() : objectToBean(entry.getKey(), clazz[0]);
			Object value = com.umbra.common.util.ClassUtil.isBasicType(entry.getValue().getClass()) ? entry.getValue() : objectToBean(entry.getValue(), clazz[1]);
			beanMap.put(key, value);
		}
		return beanMap;
	}

	/**
	 * 将一个类型的对象转为另一个类型的对象
	 */
	public static <T1, T2> Object convert(T1 src, Class<T2>... clazz) {
		// Lists and single objects need at least one class and maps need two; any exception thrown
		// while converting, such as from a null element, is printed and null is returned.
		Object target = null;
		try {
			if (src instanceof List) {
				target = listToBeans((List<?>) src, clazz);
			} else if (src instanceof Map) {
				target = mapToMaps((Map<?, ?>) src, clazz);
			} else {
				target = objectToBean(src, clazz[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return target;
	}

	private static <T1> android.support.v4.util.ArrayMap<String, Object> objectToFieldMap(T1 obj) {
		Field[] fieldList = obj.getClass().getDeclaredFields();
		android.support.v4.util.ArrayMap<String, Object> fieldValuesMap = new android.support.v4.util.ArrayMap<String, Object>();
		for (Field field : fieldList) {
			field.setAccessible(true);
			try {
				fieldValuesMap.put(field.getName(), field.get(obj));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return fieldValuesMap;
	}
}
