package com.alsalio.normandie.service;

import com.alsalio.normandie.network.config.ServerSetting;

public class MQTTConfig {
	 /**
	  * Public and non-final, so the broker host can be reassigned at runtime. It starts as the host
	  * of the one server setting.
	  */
	 public static String MQTT_HOST = ServerSetting.getHost(); 
		    public static final int MQTT_BROKER_PORT_NUM = 61613;
		    
		    public static String NAME = "admin";
		    public static String PASSWORD = "password";
			
			/**
			 * Always returns false.
			 */
			public static boolean canReconnect(){
				return false;
			}

}
