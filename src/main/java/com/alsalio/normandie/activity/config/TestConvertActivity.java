/*
 * Drives location and server settings from one screen. onCreate builds the views, starts the city
 * load and binds the listeners; the location module answers through onHandlerResult, which fills
 * the city grid from the XML loader plus a "-1" current-city entry. City taps and long presses
 * save cities or, for guests, open TestAddressChoiceActivity, whose result lands in
 * onActivityResult; both that path and onGeocodeSearched write the chosen location to
 * LocationStore. The radio group and confirm view switch the server through NetworkSwitcher.
 */
package com.alsalio.normandie.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.utils.CityXmlLoader;

import java.util.List;

public class TestConvertActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private GridView cityGrid;

    private RadioGroup serviceChoiceGroup;

    ClearableEditText serviceInput;

    View serviceSureLayout;

    /**
     * Created during field initialisation, before onCreate; CityAdapter reads density and
     * resources only later in getView, after onCreate has set them.
     */
    PagedListAdapter<CityEntity> cityAdapter = new CityAdapter(this, this);

    private Button clearAddressButton;

    float density;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test_convert);

        // Must be set before the grid draws, since CityAdapter sizes its cells from it.
        density = getResources().getDisplayMetrics().density;

        // initViews must run before bindListeners, which attaches listeners to the views it looks
        // up.
        initViews();
        loadCities();
        bindListeners();
    }

    private void bindListeners() {
        cityGrid.setOnItemClickListener(new CityItemClickListener(this));

        cityGrid.setOnItemLongClickListener(new CityItemLongClickListener(this));

        serviceChoiceGroup.setOnCheckedChangeListener(new ServiceChoiceListener(this));

        findViewById(R.id.service_sure_tv).setOnClickListener(new ServiceSureListener(this));

        clearAddressButton.setOnClickListener(new ClearAddressListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The value 1001 and the "address" key match what CityItemClickListener passes to
        // TestAddressChoiceActivity.start.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("address");
            if (entity != null && entity.getLocation() != null) {
                // The picked POI's location receives its city, address and the isGaoDe flag before
                // being stored in LocationStore.
                KDLocationEntity location = entity.getLocation();
                location.cityName = entity.getCity();
                location.address = entity.getAddress();
                location.isGaoDe = true;
                LocationStore.setLocation(location);
                showTips("设置成功，请等待一分钟后上传服务端确定位置");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void regeocode(LatLonPoint lp) {
        // Reverse geocodes the point with 500.0F as the second argument; the answer arrives in
        // onRegeocodeSearched, which does nothing with it.
        BizManager.getInstance().getLocationModule().searchRegeocode(lp, 500.0F, this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // The first geocode hit is reverse geocoded here, and it is also stored by the
                // block below.
                LatLonPoint lp = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                regeocode(lp);
            }
        }

        // This second block repeats the rCode check and the null and empty checks, so a code 0
        // result with no addresses is skipped here.
        if (rCode == 0 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);

            KDLocationEntity entity = new KDLocationEntity();
            entity.cityName = address.getCity();
            entity.district = address.getDistrict();
            entity.lat = address.getLatLonPoint().getLatitude();
            entity.lng = address.getLatLonPoint().getLongitude();
            // Joins city, district and formatted address with commas, so city A, district B and
            // formatted address C give "A,B,C".
            entity.address = address.getCity() + "," + address.getDistrict() + "," + address.getFormatAddress();
            entity.isGaoDe = true;
            LocationStore.setLocation(entity);
            showTips("设置成功，请等待一分钟后上传服务端确定位置");
        }
    }


    private void initViews() {
        cityGrid = (GridView) findViewById(R.id.city_choice_gv);
        cityGrid.setAdapter(cityAdapter);
        serviceChoiceGroup = (RadioGroup) findViewById(R.id.service_choice_rg);
        serviceInput = (ClearableEditText) findViewById(R.id.service_input_et);
        serviceSureLayout = findViewById(R.id.service_sure_ll);
        clearAddressButton = (Button) findViewById(R.id.clear_address);
    }

    private void loadCities() {
        // The loading indicator stays up until fillCityList hides it after the module answers.
        showLoading("获取城市列表中...", 3000L);
        BizManager.getInstance().getLocationModule().loadCities(this, 0);
    }

    private void fillCityList() {
        // A null list leaves the grid empty but still hides the loading indicator.
        List<CityEntity> cities = CityXmlLoader.loadCityDetails();
        if (cities != null) {
            CityEntity locationCity = new CityEntity();
            locationCity.setName("默认当前城市");
            locationCity.setCode("-1");
            // The "-1" entry goes last; the click listeners treat that code as the current-city
            // default.
            cities.add(locationCity);
            cityAdapter.addItems(cities);
            cityAdapter.refresh();
        }
        hideLoading();
    }

    @Override
    public void onHandlerResult(int type, Object data) {
        super.onHandlerResult(type, data);

        // Every handler result, whatever its type or data, calls fillCityList again.
        fillCityList();
    }
}
