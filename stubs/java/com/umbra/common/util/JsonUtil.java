// Stand-in for the umbra library's JsonUtil: beans to and from JSON text, org.json objects and
// arrays, through fastjson (fields without a setter are filled too); a field's @JsonField(name) is its key in the JSON.
package com.umbra.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    /** Per class: JSON key of each field whose @JsonField name differs from the field name. */
    private static final Map<Class<?>, Map<String, String>> KEYS_BY_FIELD = new ConcurrentHashMap<>();
    /** Per class: field of each JSON key (the @JsonField name or else the field name). */
    private static final Map<Class<?>, Map<String, Field>> FIELDS_BY_KEY = new ConcurrentHashMap<>();

    private static final NameFilter JSON_FIELD_NAMES = new JsonFieldNameFilter();

    private JsonUtil() {
    }

    /** The bean as JSON text; null for null. */
    public static String toJson(Object bean) {
        if (bean == null) {
            return null;
        }
        return JSON.toJSONString(bean, JSON_FIELD_NAMES, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static JSONObject toJSONObject(Object bean) {
        String json = toJson(bean);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + bean.getClass().getName(), e);
        }
    }

    public static JSONArray toJsonArray(List<?> beans) {
        String json = toJson(beans);
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON array", e);
        }
    }

    /** The bean read from JSON text; null for null or empty text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return toObject(json, clazz);
    }

    public static <T> List<T> fromJson(JSONArray array, Class<T> clazz) {
        return toList(array, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T toObject(String json, Class<?> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        Object tree = toFieldNames(JSON.parse(json), clazz);
        if (tree instanceof JSON) {
            return (T) JSON.parseObject(((JSON) tree).toJSONString(), clazz, com.alibaba.fastjson.parser.Feature.SupportNonPublicField);
        }
        return (T) TypeUtils.cast(tree, clazz, ParserConfig.getGlobalInstance());
    }

    public static <T> T toObject(JSONObject object, Class<?> clazz) {
        return object == null ? null : JsonUtil.<T>toObject(object.toString(), clazz);
    }

    public static <T> T parseObject(String json, Class<?> clazz) {
        return toObject(json, clazz);
    }

    public static <T> T parseObject(JSONObject object, Class<?> clazz) {
        return toObject(object, clazz);
    }

    /** The beans of a JSON array; null for a null array. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(JSONArray array, Class<?> clazz) {
        if (array == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (Object item : JSON.parseArray(array.toString())) {
            Object tree = toFieldNames(item, clazz);
            if (tree instanceof JSON) {
                items.add(JSON.parseObject(((JSON) tree).toJSONString(), clazz, com.alibaba.fastjson.parser.Feature.SupportNonPublicField));
            } else {
                items.add(TypeUtils.cast(tree, clazz, ParserConfig.getGlobalInstance()));
            }
        }
        return (List<T>) items;
    }

    public static <T> List<T> parseArray(JSONArray array, Class<?> clazz) {
        return toList(array, clazz);
    }

    /** Renames the keys of a parsed JSON tree from @JsonField names to field names. */
    private static Object toFieldNames(Object tree, Type type) {
        if (tree instanceof com.alibaba.fastjson.JSONArray) {
            Type itemType = itemType(type);
            com.alibaba.fastjson.JSONArray renamed = new com.alibaba.fastjson.JSONArray();
            for (Object item : (com.alibaba.fastjson.JSONArray) tree) {
                renamed.add(toFieldNames(item, itemType));
            }
            return renamed;
        }
        Class<?> clazz = rawClass(type);
        if (!(tree instanceof com.alibaba.fastjson.JSONObject) || clazz == null
                || Map.class.isAssignableFrom(clazz) || ClassUtil.isBasicType(clazz)) {
            return tree;
        }
        Map<String, Field> fields = fieldsByKey(clazz);
        com.alibaba.fastjson.JSONObject renamed = new com.alibaba.fastjson.JSONObject(true);
        for (Map.Entry<String, Object> entry : ((com.alibaba.fastjson.JSONObject) tree).entrySet()) {
            Field field = fields.get(entry.getKey());
            if (field == null) {
                renamed.put(entry.getKey(), entry.getValue());
            } else {
                renamed.put(field.getName(), toFieldNames(entry.getValue(), field.getGenericType()));
            }
        }
        return renamed;
    }

    private static Type itemType(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = rawClass(parameterized.getRawType());
            if (raw != null && Collection.class.isAssignableFrom(raw)) {
                return parameterized.getActualTypeArguments()[0];
            }
        } else if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        } else if (type instanceof Class && ((Class<?>) type).isArray()) {
            return ((Class<?>) type).getComponentType();
        }
        return type instanceof Class && !Collection.class.isAssignableFrom((Class<?>) type) ? type : null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    private static Map<String, Field> fieldsByKey(Class<?> clazz) {
        Map<String, Field> fields = FIELDS_BY_KEY.get(clazz);
        if (fields == null) {
            fields = new HashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    JsonField annotation = field.getAnnotation(JsonField.class);
                    String key = annotation != null ? annotation.name() : field.getName();
                    if (!fields.containsKey(key)) {
                        fields.put(key, field);
                    }
                }
            }
            FIELDS_BY_KEY.put(clazz, fields);
        }
        return fields;
    }

    private static Map<String, String> keysByField(Class<?> clazz) {
        Map<String, String> keys = KEYS_BY_FIELD.get(clazz);
        if (keys == null) {
            keys = new HashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JsonField annotation = field.getAnnotation(JsonField.class);
                    if (annotation != null && !keys.containsKey(field.getName())) {
                        keys.put(field.getName(), annotation.name());
                    }
                }
            }
            KEYS_BY_FIELD.put(clazz, keys);
        }
        return keys;
    }

    private static final class JsonFieldNameFilter implements NameFilter {

        @Override
        public String process(Object bean, String name, Object value) {
            if (bean == null) {
                return name;
            }
            String key = keysByField(bean.getClass()).get(name);
            return key != null ? key : name;
        }
    }
}
