// Stand-in for sqliteorm's FieldName: the columns of a model class.
package net.todd.sqliteorm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldName {

    private FieldName() {
    }

    /** Column name to SQLite type (TEXT, INTEGER, REAL, BLOB) of each property but the id. */
    public static Map<String, String> getFieldMap(Class<?> clazz) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> column : ModelSchema.of(clazz).columns.entrySet()) {
            fields.put(column.getKey(), ModelSchema.sqlType(column.getValue()));
        }
        return fields;
    }
}
