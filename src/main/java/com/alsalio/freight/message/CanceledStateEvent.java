/*
 * Application event posted by FleetMessageTask for action 11; getState always returns 100, and the
 * task argument is not kept.
 */
package com.alsalio.freight.message;

import com.alsalio.android.user.evnet.KDEvent;

/**
 * 货主是否取消了车队共享事件
 */
class CanceledStateEvent implements KDEvent {

    CanceledStateEvent(FleetMessageTask task) {
    }

    @Override
    public int getState() {
        return 100;
    }
}
