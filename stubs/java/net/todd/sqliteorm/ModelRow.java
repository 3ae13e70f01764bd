// Part of the sqliteorm stand-in: the values behind one model instance (a dynamic proxy of the
// model interface). Getters read the values, setters write them, save/delete go to the database.
package net.todd.sqliteorm;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

final class ModelRow implements InvocationHandler {

    final EntityManager manager;
    final ModelSchema schema;
    long id;
    private final Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    ModelRow(EntityManager manager, ModelSchema schema) {
        this.manager = manager;
        this.schema = schema;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int argCount = args == null ? 0 : args.length;
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            return schema.table + "#" + id + values;
        }
        if (argCount == 0) {
            if (name.equals("getId")) {
                return convert(id, method.getReturnType());
            }
            if (name.equals("save")) {
                manager.save(this);
                return null;
            }
            if (name.equals("delete")) {
                manager.delete(this);
                return null;
            }
            String property = ModelSchema.propertyOf(name, method.getReturnType());
            if (property != null) {
                return convert(get(property), method.getReturnType());
            }
        } else if (argCount == 1 && name.startsWith("set") && name.length() > 3) {
            String property = ModelSchema.decapitalize(name.substring(3));
            Class<?> type = schema.columns.get(property);
            Object value = convert(args[0], type != null ? type : method.getParameterTypes()[0]);
            set(property, value);
            return method.getReturnType() == void.class ? null : convert(value, method.getReturnType());
        }
        throw new UnsupportedOperationException(schema.modelClass.getName() + "." + name);
    }

    synchronized Object get(String property) {
        return values.get(property);
    }

    synchronized void set(String property, Object value) {
        values.put(property, value);
    }

    /** Every column of the schema (unset primitives as 0/false) plus any other value read. */
    synchronized ContentValues toContentValues() {
        ContentValues content = new ContentValues();
        for (Map.Entry<String, Class<?>> column : schema.columns.entrySet()) {
            put(content, column.getKey(), convert(values.get(column.getKey()), column.getValue()));
        }
        for (Map.Entry<String, Object> value : values.entrySet()) {
            if (!schema.columns.containsKey(value.getKey())) {
                put(content, value.getKey(), value.getValue());
            }
        }
        return content;
    }

    /** Takes the values of the source's keys that name a property, converted to its type. */
    synchronized void fill(Map<?, ?> source) {
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Class<?> type = schema.columns.get(key);
            if (type != null) {
                values.put(key, convert(entry.getValue(), type));
            }
        }
    }

    synchronized void read(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            if (ModelSchema.ID.equalsIgnoreCase(column)) {
                id = cursor.getLong(i);
                continue;
            }
            Class<?> type = schema.columns.get(column);
            values.put(column, type == null ? readRaw(cursor, i) : convert(readRaw(cursor, i), type));
        }
    }

    private static Object readRaw(Cursor cursor, int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(index);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(index);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(index);
            default:
                return cursor.getString(index);
        }
    }

    private static void put(ContentValues content, String column, Object value) {
        if (value == null) {
            content.putNull(column);
        } else if (value instanceof Boolean) {
            content.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            content.put(column, ((Number) value).longValue());
        } else if (value instanceof Double || value instanceof Float) {
            content.put(column, ((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            content.put(column, (byte[]) value);
        } else {
            content.put(column, value.toString());
        }
    }

    /** The value as the given type; null becomes 0/false for primitives. */
    static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return value == null ? null : value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value == null) {
                return type == boolean.class ? Boolean.FALSE : null;
            }
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).longValue() != 0;
            }
            String text = value.toString();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            Number number = toNumber(value);
            if (number == null) {
                return type.isPrimitive() ? toType(0, type) : null;
            }
            return toType(number, type);
        }
        if (value == null || type.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("cannot store " + value.getClass().getName() + " as " + type.getName());
    }

    private static Number toNumber(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        return text.contains(".") || text.contains("e") || text.contains("E")
                ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
    }

    private static Object toType(Number number, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        if (type == short.class || type == Short.class) {
            return number.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        if (type == char.class) {
            return (char) number.intValue();
        }
        return number;
    }
}
