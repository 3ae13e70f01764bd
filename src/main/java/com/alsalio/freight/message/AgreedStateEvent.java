/*
 * Application event posted by FleetMessageTask for action 9; getState always returns 100, and the
 * task argument is not kept.
 */
package com.alsalio.freight.message;

import com.alsalio.android.user.evnet.KDEvent;

/**
 * 货主是否同意了车队申请事件
 */
class AgreedStateEvent implements KDEvent {

    AgreedStateEvent(FleetMessageTask task) {
    }

    @Override
    public int getState() {
        return 100;
    }
}
