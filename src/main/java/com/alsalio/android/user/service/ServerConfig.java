package com.alsalio.android.user.service;

import com.alsalio.normandie.network.config.ServerSetting;

/**
 * 服务器配置 of the push connection: the broker host is the one server setting's host, the login
 * the push login of PushConfig.
 */
public class ServerConfig {

    public static String HOST = ServerSetting.getHost();

    public static String USER_NAME = PushConfig.user;

    public static String PASSWORD = PushConfig.password;
}
