package com.alsalio.android.user.constant;

/**
 * 常量
 */
public class Constants {

    /**
     * 各服务器环境的名称, indexed by the environment type (HessianUrlManager, 0..7; 1 and 6 are
     * the online ones).
     */
    public static final String[] HTTP_PATCH = {
            "dev", "online", "test2", "test3", "test4", "test5", "online2", "test7"
    };
}
