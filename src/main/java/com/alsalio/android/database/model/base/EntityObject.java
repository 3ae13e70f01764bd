package com.alsalio.android.database.model.base;

import java.util.Map;

/**
 * 数据库表对应实体隐形对象
 */
public interface EntityObject {

    /**
     * Implementations return their fields as a map keyed by name.
     */
    public Map<String, Object> toMap();

}
