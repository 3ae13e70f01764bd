package com.alsalio.normandie.biz.cartype;

import android.content.Context;

import com.alsalio.normandie.utils.CacheProvider;
import com.alsalio.service.appconfig.bean.car.CarDetailInfo;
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

    /**
     * As getCarModeName(context, carMode), followed by the size of the car's detail mode
     * (carDetailMode counts from 1 in the mode's detail list) when the list has it.
     */
    public String getCarModeName(Context context, int carMode, int carDetailMode) {
        String name = getCarModeName(context, carMode);
        Object cached = CacheProvider.getCache().get("ListCarInfo");
        if (carDetailMode > 0 && cached instanceof List) {
            for (Object item : (List<?>) cached) {
                if (item instanceof CarInfo && ((CarInfo) item).getCarMode() == carMode) {
                    List<CarDetailInfo> details = ((CarInfo) item).getCarDetailList();
                    if (details != null && carDetailMode <= details.size()) {
                        CarDetailInfo detail = details.get(carDetailMode - 1);
                        return name + "(" + detail.getMaxWeight() + "吨/" + detail.getMaxVolume() + "方)";
                    }
                }
            }
        }
        return name;
    }
}
