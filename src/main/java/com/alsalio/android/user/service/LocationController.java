package com.alsalio.android.user.service;

import android.app.Service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.alsalio.android.user.util.RemoteLogger;

/**
 * 推送服务中的定位: 提供定位参数, 记录定位结果
 */
public class LocationController {

    static final String TAG = LocationController.class.getSimpleName();

    private static LocationController instance;

    private Service service;

    public static synchronized LocationController getInstance() {
        if (instance == null) {
            instance = new LocationController();
        }
        return instance;
    }

    private LocationController() {
    }

    public synchronized void register(Service service) {
        this.service = service;
    }

    public synchronized void unregister() {
        this.service = null;
    }

    public LocationClientOption getLocOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        return option;
    }

    /**
     * 定位结果回调
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || service == null) {
                return;
            }
            RemoteLogger.getInstance().info(TAG, "定位:" + location.getLatitude() + "," + location.getLongitude());
        }
    }
}
