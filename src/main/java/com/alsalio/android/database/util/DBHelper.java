/*
 * Builds a per-user entity manager and installs it in BaseDao; it also derives the per-user
 * database file name.
 */
package com.alsalio.android.database.util;

import android.content.Context;

import com.alsalio.android.database.dao.base.BaseDao;

import net.todd.sqliteorm.EntityManager;

public class DBHelper {

    public static void createEntityMgr(Context context, String userid) {
        BaseDao.setEntityMgr(new EntityManager(context, userid));
    }

    /**
     * 生成用户对应的数据库文件名称
     *
     * @return
     */
    public static String getDatabaseFileName(String userid) {
        // Example: user id 42 gives kd_42.db.
        return "kd_" + userid + ".db";
    }

}
