package com.alsalio.normandie.biz.config;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.rpc.adapter.TitleCallbackAdapter;
import com.alsalio.normandie.network.service.ServiceCallTask;

/**
 * 城市开通申请: submits an application to open the app in a city; errors show on the screen.
 */
class CityApplyRequest extends BizSubmitTask {

    CityApplyRequest(ServiceCallTask task, TitleCallbackAdapter adapter) {
        super(task, adapter);
    }
}
