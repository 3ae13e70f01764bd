package com.alsalio.freight.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.database.CityEntity;

class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final CityChoiceActivity activity;

    CityListItemClickListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.choose((CityEntity) parent.getItemAtPosition(position));
    }
}
