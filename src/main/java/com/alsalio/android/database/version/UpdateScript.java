/*
 * Upgrades an existing SQLite schema to match entity classes. updateTable gets the table's current
 * columns through getTableFields, compares them with the class's field map, and runs one ALTER
 * TABLE ADD per missing column, using the map value as that column's declaration.
 */
package com.alsalio.android.database.version;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.todd.sqliteorm.FieldName;
import net.todd.sqliteorm.TableName;

/**
 * 脚本升级,适用与手机端大版本升级过程中
 */
public class UpdateScript {
    public static final int NEW_VERSION = 12;

    public static void upgrade(SQLiteDatabase database, int oldVersion,
                               int newVersion) {
    }

    /**
     * 获取表的字段
     *
     * @param db
     * @param clazz
     * @return
     */
    public static Set<String> getTableFields(SQLiteDatabase db, Class<?> clazz) {
        String sql = "PRAGMA table_info(" + TableName.getTableNameFromClass(clazz) + ")";
        Set<String> fields = new HashSet<String>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                fields.add(cursor.getString(1));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fields;
    }

    /**
     * 更新表
     *
     * @param db
     * @param clazz
     */
    public static void updateTable(SQLiteDatabase db, Class<?> clazz) {
        Set<String> existFields = getTableFields(db, clazz);
        Map newFields = FieldName.getFieldMap(clazz);
        Set<String> addFields = new HashSet<String>();
        addFields.addAll(newFields.keySet());
        addFields.addAll(existFields);
        // Adding the existing names and then removing them leaves only fields the table lacks; for
        // example, class fields {a,b,c} against table columns {a,b} adds just c.
        addFields.removeAll(existFields);
        try {
            for (String field : addFields) {
                String sql = "ALTER TABLE %s ADD %s %s;";
                String execStr = String.format(sql, TableName.getTableNameFromClass(clazz), field, newFields.get(field));
                db.execSQL(execStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
