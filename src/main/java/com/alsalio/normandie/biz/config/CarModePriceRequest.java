package com.alsalio.normandie.biz.config;

import com.alsalio.normandie.biz.cartype.CarTypeRequest;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;

/**
 * 车型价格请求: the car modes with their prices at a position, from the app configuration
 * service.
 */
class CarModePriceRequest extends BizSubmitTask {

    CarModePriceRequest(CarTypeRequest request, ResponseCallbackAdapter adapter) {
        super(request, adapter);
    }
}
