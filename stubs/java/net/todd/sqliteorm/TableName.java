// Stand-in for sqliteorm's TableName: the table of a model class.
package net.todd.sqliteorm;

public final class TableName {

    private TableName() {
    }

    /** The class's simple name, e.g. OrderModel for com.example.OrderModel. */
    public static String getTableNameFromClass(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
