package com.alsalio.normandie.biz.cartype;

import android.content.Context;

import com.alsalio.normandie.utils.CacheProvider;
import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

/**
 * 车型模块: the car modes (types) and their names and prices.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class CarModeManager {

    /**
     * The name of the car mode in the city's car list that the home page cached ("ListCarInfo"),
     * or "" when the list has not been loaded or lacks the mode.
     */
    public String getCarModeName(Context context, int carMode) {
        Object cached = CacheProvider.getCache().get("ListCarInfo");
        if (cached instanceof List) {
            for (Object item : (List<?>) cached) {
                if (item instanceof CarInfo && ((CarInfo) item).getCarMode() == carMode) {
                    String name = ((CarInfo) item).getCarName();
                    return name == null ? "" : name;
                }
            }
        }
        return "";
    }
}
