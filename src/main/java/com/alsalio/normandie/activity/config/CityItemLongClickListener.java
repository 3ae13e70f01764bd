/*
 * On a long press, saves the chosen city as the pre-stored location city for a logged-in user,
 * skipping the "-1" default entry; guests get no effect.
 */
package com.alsalio.normandie.activity.config;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;

/**
 * 预存城市——长按选择
 */
class CityItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TestConvertActivity activity;

    CityItemLongClickListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        CityEntity cityEntity = activity.cityAdapter.getItem(position);
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            if(!"-1".equals(cityEntity.getCode())) {
                BizManager.getInstance().getLocationModule().saveLocationCity(cityEntity.getCode(), cityEntity.getName());
                activity.showTips("预存城市设置成功");
            }
        }
        // Returning true consumes the long press, so the grid does not also fire the item click
        // listener.
        return true;
    }
}
