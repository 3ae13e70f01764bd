package com.alsalio.normandie.service;

public class MQTTConfig {
	 /**
	  * Public and non-final, so the broker host can be reassigned at runtime.
	  */
	 public static String MQTT_HOST = "192.168.6.144"; 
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
