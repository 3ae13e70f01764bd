/*
 * Caches cities in the local database table reached through DataManager's DAO session, keyed in
 * practice by city code. Each method locks this CityCache instance, so a save's lookup and write
 * cannot interleave with another call on the same instance.
 */
package com.alsalio.normandie.biz.city;

import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.database.CityEntityDao;

import java.util.List;

public class CityCache {

    // 通过cityCode获取城市信息
    public synchronized CityEntity getCityByCode(String cityCode) {

        // When several rows share a code, the first one returned wins; no match gives null.
        List<CityEntity> cities = DataManager.getInstance().getDaoSession().getCityEntityDao().queryBuilder().where(CityEntityDao.Properties.Code.eq(cityCode)).list();
        if ((cities != null) && (cities.size() > 0)) {
            return cities.get(0);
        }
        return null;
    }

    // 缓存到DB
    public synchronized long saveCity(CityEntity city) {
        // Saves the city as an upsert keyed on its code and returns the row id.
        long result;
        CityEntity cachedCity = getCityByCode(city.getCode());
        if (null != cachedCity) {
            // Copying the cached row's id onto the incoming entity makes update overwrite that row
            // instead of adding a second row with the same code.
            city.setId(cachedCity.getId());
            DataManager.getInstance().getDaoSession().getCityEntityDao().update(city);
            result = city.getId();
        } else
            result = DataManager.getInstance().getDaoSession().getCityEntityDao().insertOrReplace(city);
        return result;
    }

    // 读取所有缓存中的城市
    public synchronized List<CityEntity> getAllCities() {

        return DataManager.getInstance().getDaoSession().getCityEntityDao().loadAll();
    }

    public synchronized void clear() {
        // Removes every cached city row, not only those saved through this instance.
        DataManager.getInstance().getDaoSession().getCityEntityDao().deleteAll();
    }
}
