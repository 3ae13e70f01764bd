/*
 * Reacts to a tapped city in one of two ways: a logged-in user gets the city's code and name saved
 * through the location module, while a guest either clears LocationStore (the "-1" entry) or opens
 * the address search for that city with request code 1001, whose result TestConvertActivity
 * handles.
 */
package com.alsalio.normandie.activity.config;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;

/**
 * 城市选择监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final TestConvertActivity activity;

    CityItemClickListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        CityEntity cityEntity = activity.cityAdapter.getItem(position);
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            // The "-1" entry, which fillCityList adds as the current-city default, does nothing
            // for a logged-in user.
            if(!"-1".equals(cityEntity.getCode())) {
                BizManager.getInstance().getLocationModule().saveCity(cityEntity.getCode(), cityEntity.getName());
                activity.showTips("设置成功");
            }
        } else {
            if ("-1".equals(cityEntity.getCode())) {
                LocationStore.setLocation(null);
                activity.showTips("设置成功，请等待一分钟后上传服务端确定位置");
            } else {
                TestAddressChoiceActivity.start(activity, 1001, cityEntity.getName(), "address");
            }
        }
    }

}
