package com.alsalio.android.user.activity.pay;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/** The open cities, loaded into the city cache: their names are the choices of 开户地. */
class CityCallback implements ResponseListener<Object> {

    final BindBankCardActivity activity;

    CityCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        List<String> names = new ArrayList<String>();
        List<CityEntity> cities = BizManager.getInstance().getLocationModule().getCityDao().getAllCities();
        if (cities != null) {
            for (CityEntity city : cities) {
                names.add(city.getName());
            }
        }
        activity.cities = names.toArray(new String[names.size()]);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.showTip(message == null ? "获取城市列表失败" : message);
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
    }

    @Override
    public String getUmbraKey() {
        return activity.getUmbraKey();
    }
}
