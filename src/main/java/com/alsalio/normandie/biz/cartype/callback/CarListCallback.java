/*
 * Receives a car list query's outcome: either a non-empty list of CarInfo, or an error code with a
 * message.
 */
package com.alsalio.normandie.biz.cartype.callback;

import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

public abstract class CarListCallback {

    public abstract void onError(int errorCode,String errorMessage);

    public abstract void onSuccess(List<CarInfo> carInfos);
}
