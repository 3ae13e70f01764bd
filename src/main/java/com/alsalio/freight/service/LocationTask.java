package com.alsalio.freight.service;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;

import java.util.TimerTask;

/**
 * 定时刷新当前位置
 */
class LocationTask extends TimerTask {

    final PushService service;

    LocationTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BizManager.getInstance().getLocationModule().requestLocation((LocationModule.LocationListener) null);
    }
}
