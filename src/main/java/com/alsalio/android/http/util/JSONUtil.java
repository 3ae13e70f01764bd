package com.alsalio.android.http.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * 将一个普通Java Bean序列化为JSON字符串 使用示例： order是一个List<OrderEntity>类型 String jsonStr =
 * JSONUtil.serialize(order);
 * 
 * <hr/>将一个JSON字符串反序列化为普通Java Bean 使用示例： OrderEntity help = new OrderEntity();
 * help = JSONUtil.deserialize(jsonStr, OrderEntity.class);
 * 
 */
public class JSONUtil {

	/**
	 * 序列化: Java Bean -> JSON字符串
	 * 
	 * @param <T>
	 * @param t
	 *            普通Java对象
	 * @return String JSON字符串
	 */
	public static <T> String serialize(T t) {
		// A null t gives fastjson's "null" text, not an exception from this method.
		return JSON.toJSONString(t);
	}

	/**
	 * 反序列化: JSON字符串 -> Java Bean
	 * 
	 * @param <T>
	 * @param t
	 *            指定的实体类
	 * @param json
	 *            String JSON对象字符串
	 * @return T 普通Java对象
	 */
	public static <T> T deserialize(String json, Class<T> t) {
		return JSON.parseObject(json, t);
	}

	/**
	 * 反序列化JSON数组为List
	 * 
	 * @param json
	 * @param type
	 */
	public static <T> List<T> deserializeList(String json, Class<T> type) {
		// The element type comes from a Class, so a nested generic element needs deserializeAny
		// instead.
		List<T> objects = JSON.parseArray(json, type);
		return objects;
	}
	
	/**
	 * The anonymous TypeReference subclass keeps the full generic type, for example Map<String,
	 * List<OrderEntity>>.
	 */
	public static <T> T deserializeAny(String json, TypeReference<T> typeRef) {
        return JSON.parseObject(json, typeRef);
    }

}
