package com.alsalio.freight.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.database.CityEntity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市: the open cities (loaded from the server into the city cache) and, when asked for, the
 * city the device is located in. The chosen city is saved and returned as "CityEntity" with
 * result code RESULT_CITY.
 */
public class CityChoiceActivity extends BaseActivity {

    /** Result code of a chosen city. */
    public static final int RESULT_CITY = 3000;

    /** Request id of the city list. */
    static final int LOAD_CITIES = 4370;

    private boolean mustChoose;
    private boolean showLocation;
    private CityListAdapter adapter;
    private TextView locationCityView;
    private CityEntity locationCity;

    /**
     * @param mustChoose   true: the screen cannot be left without a city
     * @param showLocation true: the located city is offered above the list
     */
    public static void start(Activity activity, boolean mustChoose, boolean showLocation, int requestCode) {
        Intent intent = new Intent(activity, CityChoiceActivity.class);
        intent.putExtra("mustChoose", mustChoose);
        intent.putExtra("showLocation", showLocation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choice);
        setTitleText("选择城市");
        mustChoose = getIntent().getBooleanExtra("mustChoose", false);
        showLocation = getIntent().getBooleanExtra("showLocation", false);
        if (mustChoose) {
            setLeftButtonVisibility(View.GONE);
        }
        locationCityView = (TextView) findViewById(R.id.city_location_tv);
        locationCityView.setOnClickListener(new LocationCityClickListener(this));
        ListView listView = (ListView) findViewById(R.id.city_list);
        adapter = new CityListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityListItemClickListener(this));
        showLocationCity();
        showCities();
        showLoading("获取城市列表中...", 10000L);
        BizManager.getInstance().getLocationModule().loadCities(this, LOAD_CITIES);
    }

    private void showLocationCity() {
        LocationModule module = BizManager.getInstance().getLocationModule();
        String code = module.getLocationCityCode();
        locationCity = StringUtil.isEmpty(code) ? null : module.getCityDao().getCityByCode(code);
        if (!showLocation) {
            findViewById(R.id.city_location_layout).setVisibility(View.GONE);
        } else if (locationCity == null) {
            locationCityView.setText("未能定位到已开通的城市");
        } else {
            locationCityView.setText(locationCity.getName());
        }
    }

    private void showCities() {
        List<CityEntity> cities = new ArrayList<CityEntity>(BizManager.getInstance().getLocationModule().getCityDao().getAllCities());
        Collections.sort(cities, new CityPinyinComparator());
        adapter.setCities(cities);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode == LOAD_CITIES) {
            hideLoading();
            showLocationCity();
            showCities();
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (requestCode == LOAD_CITIES) {
            hideLoading();
            showTips(message == null ? "获取城市列表失败" : message);
        }
    }

    final void chooseLocationCity() {
        if (locationCity != null) {
            choose(locationCity);
        }
    }

    /** Saves the city as the user's city and returns it. */
    final void choose(CityEntity city) {
        BizManager.getInstance().getLocationModule().saveCity(city.getCode(), city.getName());
        Intent data = new Intent();
        data.putExtra("CityEntity", city);
        setResult(RESULT_CITY, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mustChoose) {
            showTips("请选择城市");
            return;
        }
        super.onBackPressed();
    }
}
