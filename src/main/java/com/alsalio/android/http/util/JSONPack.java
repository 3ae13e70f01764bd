package com.alsalio.android.http.util;

import com.alsalio.android.http.annotation.FieldType;
import com.alsalio.android.http.annotation.JSONField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs beans into JSON and unpacks JSON into beans, field by field (those of the class and its
 * superclasses, but static and transient ones), under the names @JSONField gives.
 */
public class JSONPack {

    private final JSONObject object;

    private JSONPack(JSONObject object) {
        this.object = object;
    }

    /** The bean as a JSON object. */
    public static JSONPack create(Object bean) {
        try {
            return new JSONPack(toJSONObject(bean));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }

    /** The beans as a JSON array; a null list gives an empty array. */
    public static JSONArray createJSONArray(List<?> beans) {
        JSONArray array = new JSONArray();
        try {
            if (beans != null) {
                for (Object bean : beans) {
                    array.put(toJSON(bean));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return array;
    }

    /** The text of a JSON array holding the one bean. */
    public static String pack(Object bean) {
        return createJSONArray(java.util.Collections.singletonList(bean)).toString();
    }

    public static <T> T unpack(String json, Class<T> clazz) throws Exception {
        return unpack(new JSONObject(json), clazz);
    }

    public static <T> T unpack(JSONObject json, Class<T> clazz) throws Exception {
        return clazz.cast(fromJSON(json, clazz, clazz));
    }

    /** The beans of a JSON array; a null array gives an empty list. */
    public static <T> List<T> unpack(JSONArray array, Class<T> clazz) throws Exception {
        List<T> list = new ArrayList<T>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(clazz.cast(fromJSON(array.opt(i), clazz, clazz)));
            }
        }
        return list;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The one-argument method of that name in the class or its superclasses, or null. */
    private static Method setterOf(Class<?> clazz, String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    private static String keyOf(Field field) {
        JSONField name = field.getAnnotation(JSONField.class);
        return name != null ? name.name() : field.getName();
    }

    private static JSONObject toJSONObject(Object bean) throws JSONException {
        JSONObject json = new JSONObject();
        if (bean == null) {
            return json;
        }
        for (Field field : fields(bean.getClass())) {
            try {
                Object value = field.get(bean);
                if (value != null) {
                    json.put(keyOf(field), toJSON(value));
                }
            } catch (IllegalAccessException e) {
                throw new JSONException(e.getMessage());
            }
        }
        return json;
    }

    private static Object toJSON(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String
                || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJSON(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJSON(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return json;
        }
        return toJSONObject(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromJSON(Object value, Class<?> type, Type genericType) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return type.isPrimitive() ? fromJSON(0, type, type) : null;
        }
        if (type == Object.class || type.isInstance(value) && !(value instanceof Number)) {
            return value;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(value.toString().trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : (value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.valueOf(value.toString().trim()));
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value.toString());
        }
        if (value instanceof String && (type == JSONObject.class || type == JSONArray.class || List.class.isAssignableFrom(type) || !type.isPrimitive())) {
            String text = ((String) value).trim();
            if (text.startsWith("{")) {
                value = new JSONObject(text);
            } else if (text.startsWith("[")) {
                value = new JSONArray(text);
            } else if (text.length() == 0) {
                return null;
            }
        }
        if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
            Class<?> itemType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    itemType = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType) {
                    itemType = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            JSONArray array = (JSONArray) value;
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJSON(array.opt(i), itemType, itemType));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type) && value instanceof JSONObject) {
            Map map = new HashMap();
            JSONObject json = (JSONObject) value;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
            return map;
        }
        if (value instanceof JSONObject) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            JSONObject json = (JSONObject) value;
            for (Field field : fields(type)) {
                String key = keyOf(field);
                if (json.has(key)) {
                    JSONField annotation = field.getAnnotation(JSONField.class);
                    Method setter = annotation == null ? null : setterOf(type, annotation.method());
                    if (setter != null) {
                        Object raw = json.opt(key);
                        if (FieldType.STRING.equals(annotation.type()) && raw != null && raw != JSONObject.NULL) {
                            raw = raw.toString();
                        }
                        setter.invoke(bean, fromJSON(raw, setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]));
                    } else {
                        field.set(bean, fromJSON(json.opt(key), field.getType(), field.getGenericType()));
                    }
                }
            }
            return bean;
        }
        if (type.isInstance(value)) {
            return value;
        }
        throw new JSONException("cannot unpack " + value.getClass().getSimpleName() + " as " + type.getName());
    }
}
