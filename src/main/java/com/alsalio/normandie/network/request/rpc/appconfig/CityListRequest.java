/*
 * Fetches the city list from the appconfig service and rebuilds the local city cache from it
 * before passing the response on. Each CityInfoEntity is converted into a CityEntity with a
 * pinyin-initials field and a comma-joined car-mode string, then saved through CityCache.
 */
package com.alsalio.normandie.network.request.rpc.appconfig;

import com.alsalio.android.user.util.PinyinInitial;
import com.alsalio.normandie.biz.city.CityCache;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.appconfig.dto.entity.CityInfoEntity;
import com.umbra.common.bridge.listener.ResultListener;

import java.util.List;

/**
 * @Description: 获取城市列表
 */

public class CityListRequest extends ServiceRequestTask<RpcResponse> {

    /**
     * Each request instance owns its own cache handle, used to clear and refill stored cities.
     */
    private CityCache cityDao = new CityCache();

    public CityListRequest(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, NetworkSwitcher.getInstance().getServiceUrl("/appconfig"), listener);
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        // The body must be a List of CityInfoEntity or null; any other type fails in this
        // unchecked path.
        saveCities((List<CityInfoEntity>) result.getBody());
        return super.handleResponse(what, result);
    }

    private void saveCities(List<CityInfoEntity> list) {
        // A null list keeps the existing cache as is.
        if (list == null) {
            return ;
        }
        int size = list.size();
        // The cache is cleared only when new cities arrive, so an empty list keeps old data rather
        // than wiping it.
        if (size != 0) {
            cityDao.clear();
        }
        for (int i = 0; i < size; i++) {
            CityEntity city = toCityEntity(list.get(i));
            // The value returned by saveCity is stored back as the city's id.
            city.setId(cityDao.saveCity(city));
        }
    }

    private CityEntity toCityEntity(CityInfoEntity source) {
        CityEntity city = new CityEntity();
        city.setName(source.getCityName());
        // The numeric city code is stored as its string form.
        city.setCode(String.valueOf(source.getCityCode()));
        // Pinyin initials are derived from the name, so the name must be set first.
        city.setPinyin(PinyinInitial.toInitials(city.getName()));
        city.setWeight(source.getWeight());
        List<Integer> carModeList = source.getCarModeList();
        if (carModeList != null && !carModeList.isEmpty()) {
            StringBuilder modeBuilder = new StringBuilder();
            int size = carModeList.size();
            // Null modes are skipped; e.g. [1, 3, 5] gives "1,3,5".
            for (int i = 0; i < size; i++) {
                Integer mode = carModeList.get(i);
                if (mode != null) {
                    if (i != 0) {
                        modeBuilder.append(",");
                    }
                    modeBuilder.append(mode);
                }
            }
            city.setCarModeList(modeBuilder.toString());
        }
        return city;
    }
}
