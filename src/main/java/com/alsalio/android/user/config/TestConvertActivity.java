/*
 * Shows a city grid, a service choice group, a service input and a clear-address button, and
 * reverse-geocodes addresses the user picks. onCreate creates a GeoCoder with its result listener,
 * finds the views, starts an asynchronous city-list request under a progress dialog and then binds
 * the click listeners. onCitiesLoaded reads all cities from the local DAO, appends an extra entry
 * with code "-1", refreshes the grid and dismisses the dialog. A result delivered with request
 * code 1001 carries an AddressEntity whose coordinates are sent to the GeoCoder, and the answer
 * arrives in geoCodeListener.
 */
package com.alsalio.android.user.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;

import java.util.List;

public class TestConvertActivity extends BaseActivity {
    View serviceSureLayout;
    ClearableEditText serviceInput;
    float density;
    private GridView cityGrid;
    private RadioGroup serviceRadioGroup;
    private GeoCoder geoCoder;
    private Button clearAddressButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_convert);

        density = getResources().getDisplayMetrics().density;

        // The listener is attached before any reverseGeoCode call can happen; geoCodeListener is
        // already non-null because field initializers run before onCreate.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

        // Must come before bindListeners, which dereferences cityGrid, serviceRadioGroup and
        // clearAddressButton found here.
        initViews();
        loadCities();

        bindListeners();
    }

    private void bindListeners() {
        cityGrid.setOnItemClickListener(new CityItemClickListener(this));

        serviceRadioGroup.setOnCheckedChangeListener(new ServiceCheckedChangeListener(this));
        findViewById(R.id.service_sure_tv).setOnClickListener(new ServiceSureClickListener(this));

        // clear address button
        clearAddressButton.setOnClickListener(new ClearAddressClickListener(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1001 with RESULT_OK is handled; it expects an AddressEntity in the
        // "address" extra that has a location.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("address");
                // The lat and lng of the picked address become a LatLng; the reverse-geocode
                // answer arrives asynchronously in geoCodeListener.
                reverseGeoCode(new LatLng(addressEntity.getLocation().lat, addressEntity.getLocation().lng));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reverseGeoCode(LatLng latLang) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLang);
        geoCoder.reverseGeoCode(option);
    }

    private OnGetGeoCoderResultListener geoCodeListener = new GeoCoderResultListener(this);

    private void initViews() {
        cityGrid = (GridView) findViewById(R.id.city_choice_gv);
        cityGrid.setAdapter(cityAdapter);
        serviceRadioGroup = (RadioGroup) findViewById(R.id.service_choice_rg);

        serviceInput = (ClearableEditText) findViewById(R.id.service_input_et);

        serviceSureLayout = findViewById(R.id.service_sure_ll);

        clearAddressButton = (Button) findViewById(R.id.clear_address);
    }

    private void loadCities() {
        // The dialog stays up until onCitiesLoaded dismisses it.
        showProgressDialog("获取城市列表中...", 3000L);

        BizManager.getInstance().getLocationModule().requestCityList(new CityListCallback(this));
    }

    /**
     * Appends a synthetic entry with code "-1" to the end of the list the DAO returned. If the DAO
     * returns null, the grid is left as it was, but the dialog is still dismissed.
     */
    final void onCitiesLoaded() {
        List<CityEntity> items = BizManager.getInstance().getLocationModule().getCityDao().getAllCities();

        if (items != null) {
            CityEntity entity = new CityEntity();
            entity.setName("默认当前城市");
            entity.setCode("-1");
            items.add(entity);
            cityAdapter.setData(items);
            cityAdapter.refresh();
        }
        dismissProgressDialog();
    }

    /**
     * Created during construction, so it already exists when initViews gives it to the grid in
     * onCreate.
     */
    BaseListAdapter<CityEntity> cityAdapter = new CityGridAdapter(this, this);
}
