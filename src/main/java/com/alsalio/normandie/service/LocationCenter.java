/*
 * Provides one shared LocationCenter object, created lazily, along with private tag, action and
 * intent-key string constants.
 */
package com.alsalio.normandie.service;

public class LocationCenter {
	
    private static final String TAG = LocationCenter.class.getSimpleName();
	public static LocationCenter instance = null;
	private static final String ACTION_GET_GEOFENCE = "com.alsalio.geofence";
	private static final String PENDING_INTENT_ORDER_ID = "orderId";
    private static final String PENDING_INTENT_ADDRESS_ID = "addressId";
	
	/**
	 * Creates the instance on the first call; later calls return that same object unless the
	 * public field is reassigned.
	 */
	public static LocationCenter getInstance() {
		if (null == instance) {
			instance = new LocationCenter();
		}
		return instance;
	}
}
