package com.alsalio.android.user.service;

import com.alsalio.normandie.network.config.ServerSetting;

/**
 * 推送服务器配置: the MQTT broker's host and login. HessianUrlManager sets them per environment
 * type; the host always follows the one server setting.
 */
public class PushConfig {

    public static String host = ServerSetting.getHost();

    public static String user = "admin";

    public static String password = "password";
}
