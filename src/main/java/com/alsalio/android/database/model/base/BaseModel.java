package com.alsalio.android.database.model.base;

import net.todd.sqliteorm.DBObject;

/**
 * 数据库表实体接口类
 */
public interface BaseModel extends DBObject {

}
