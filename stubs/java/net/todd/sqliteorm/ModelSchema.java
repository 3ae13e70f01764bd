// Part of the sqliteorm stand-in: the properties of a model interface, found from its getters
// (getX/isX, no arguments); each property is a column named like it, the id column aside.
package net.todd.sqliteorm;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ModelSchema {

    static final String ID = "id";

    private static final Map<Class<?>, ModelSchema> SCHEMAS = new ConcurrentHashMap<>();

    final Class<?> modelClass;
    final String table;
    /** Property name to value type, in name order. */
    final Map<String, Class<?>> columns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private ModelSchema(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.table = TableName.getTableNameFromClass(modelClass);
        for (Method method : modelClass.getMethods()) {
            if (method.getDeclaringClass() == DBObject.class || method.getParameterTypes().length != 0) {
                continue;
            }
            String property = propertyOf(method.getName(), method.getReturnType());
            if (property != null && !ID.equalsIgnoreCase(property)) {
                columns.put(property, method.getReturnType());
            }
        }
    }

    static ModelSchema of(Class<?> modelClass) {
        ModelSchema schema = SCHEMAS.get(modelClass);
        if (schema == null) {
            schema = new ModelSchema(modelClass);
            SCHEMAS.put(modelClass, schema);
        }
        return schema;
    }

    /** The property a getter reads, or null when the method is no getter. */
    static String propertyOf(String methodName, Class<?> returnType) {
        if (methodName.startsWith("get") && methodName.length() > 3 && returnType != void.class) {
            return decapitalize(methodName.substring(3));
        }
        if (methodName.startsWith("is") && methodName.length() > 2
                && (returnType == boolean.class || returnType == Boolean.class)) {
            return decapitalize(methodName.substring(2));
        }
        return null;
    }

    static String decapitalize(String name) {
        return name.substring(0, 1).toLowerCase(Locale.ROOT) + name.substring(1);
    }

    static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Class<?>> column : columns.entrySet()) {
            sql.append(", \"").append(column.getKey()).append("\" ").append(sqlType(column.getValue()));
        }
        return sql.append(")").toString();
    }
}
