// Stand-in for sqliteorm's EntityManager: stores model interfaces in the user's SQLite database.
// Each model class has a table named after it (TableName) with an id column and one column per
// property (FieldName); the table is made on first use. Values always go in as parameters.
package net.todd.sqliteorm;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EntityManager {

    /** Work run inside one database transaction; throwing rolls it back. */
    public interface TransactionHandle {
        void onTransaction() throws Exception;
    }

    private final SQLiteDatabase database;
    private final Set<Class<?>> preparedTables = ConcurrentHashMap.newKeySet();

    /** Opens the user's database file, kd_<userId>.db, the name DBHelper gives it. */
    public EntityManager(Context context, String userId) {
        this.database = context.openOrCreateDatabase("kd_" + userId + ".db", Context.MODE_PRIVATE, null);
    }

    public int getCount(Class<? extends DBObject> clazz) {
        ModelSchema schema = prepare(clazz);
        return (int) DatabaseUtils.queryNumEntries(database, quote(schema.table));
    }

    /** A new, unsaved model; save() stores it. */
    public <T extends DBObject> T create(Class<T> clazz) {
        return newModel(clazz, new ModelRow(this, prepare(clazz)));
    }

    /**
     * A new, unsaved model holding the source's values: a Map, or an object whose toMap()
     * returns one, keyed by property name.
     */
    public <T extends DBObject> T createFormEntityObject(Class<T> clazz, Object source) {
        ModelRow row = new ModelRow(this, prepare(clazz));
        Map<?, ?> values = valuesOf(source);
        if (values != null) {
            row.fill(values);
        }
        return newModel(clazz, row);
    }

    public <T extends DBObject> List<T> getAll(Class<T> clazz) {
        return find(clazz, null, null, null, null, quote(ModelSchema.ID) + " ASC", null);
    }

    public <T extends DBObject> T getFirst(Class<T> clazz) {
        return first(find(clazz, null, null, null, null, quote(ModelSchema.ID) + " ASC", "1"));
    }

    public <T extends DBObject> T getLast(Class<T> clazz) {
        return first(find(clazz, null, null, null, null, quote(ModelSchema.ID) + " DESC", "1"));
    }

    public <T extends DBObject> T findById(Class<T> clazz, long id) {
        return first(find(clazz, null, quote(ModelSchema.ID) + " = ?",
                new String[] { String.valueOf(id) }, null, null, "1"));
    }

    public <T extends DBObject> List<T> find(Class<T> clazz, String where, String[] args,
            String groupBy, String orderBy) {
        return find(clazz, null, where, args, groupBy, orderBy, null);
    }

    public <T extends DBObject> List<T> find(Class<T> clazz, String[] columns, String where,
            String[] args, String groupBy, String orderBy) {
        return find(clazz, columns, where, args, groupBy, orderBy, null);
    }

    /**
     * The rows matching where (with ? bound to args); null columns read every column, else
     * only the named ones (the id always).
     */
    public <T extends DBObject> List<T> find(Class<T> clazz, String[] columns, String where,
            String[] args, String groupBy, String orderBy, String limit) {
        ModelSchema schema = prepare(clazz);
        List<T> models = new ArrayList<>();
        Cursor cursor = database.query(quote(schema.table), withId(columns), where, args, groupBy,
                null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                ModelRow row = new ModelRow(this, schema);
                row.read(cursor);
                models.add(newModel(clazz, row));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** Runs the handle's work in a transaction; it is committed only when the work returns. */
    public void startTransaction(TransactionHandle handle, Class<? extends DBObject> clazz) {
        prepare(clazz);
        database.beginTransaction();
        try {
            handle.onTransaction();
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("transaction failed", e);
        } finally {
            database.endTransaction();
        }
    }

    void save(ModelRow row) {
        if (row.id == 0) {
            row.id = database.insertOrThrow(quote(row.schema.table), null, row.toContentValues());
        } else {
            android.content.ContentValues values = row.toContentValues();
            values.put(ModelSchema.ID, row.id);
            database.insertWithOnConflict(quote(row.schema.table), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    void delete(ModelRow row) {
        if (row.id != 0) {
            database.delete(quote(row.schema.table), quote(ModelSchema.ID) + " = ?",
                    new String[] { String.valueOf(row.id) });
            row.id = 0;
        }
    }

    private ModelSchema prepare(Class<?> clazz) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException(clazz.getName() + " is not a model interface");
        }
        ModelSchema schema = ModelSchema.of(clazz);
        if (preparedTables.add(clazz)) {
            database.execSQL(schema.createTableSql());
        }
        return schema;
    }

    private static <T> T newModel(Class<T> clazz, ModelRow row) {
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz }, row));
    }

    private static Map<?, ?> valuesOf(Object source) {
        if (source == null || source instanceof Map) {
            return (Map<?, ?>) source;
        }
        try {
            Method toMap = source.getClass().getMethod("toMap");
            Object values = toMap.invoke(source);
            return values instanceof Map ? (Map<?, ?>) values : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no values in " + source.getClass().getName(), e);
        }
    }

    private static String[] withId(String[] columns) {
        if (columns == null) {
            return null;
        }
        for (String column : columns) {
            if (ModelSchema.ID.equalsIgnoreCase(column)) {
                return columns;
            }
        }
        String[] all = new String[columns.length + 1];
        all[0] = ModelSchema.ID;
        System.arraycopy(columns, 0, all, 1, columns.length);
        return all;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
