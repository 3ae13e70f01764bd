package com.alsalio.biz.patch.service;

import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

/**
 * App configuration calls of the car type patch: the car types for a client platform (e.g.
 * "android"), of all cities or of one city.
 */
public interface AppConfigService {

    public List<CarInfo> getCarList(String platform);

    public List<CarInfo> getCarListByCity(String cityCode, String platform);
}
