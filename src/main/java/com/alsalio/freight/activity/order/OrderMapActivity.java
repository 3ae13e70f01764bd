package com.alsalio.freight.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.http.baidumap.GetDriverLocation;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.entity.SameCityOrderDetail;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单地图: marks the order's addresses on the map. The addresses come either from a same-city
 * order detail ("detail") or, one each, under the keys "0", "1", ... of the intent.
 */
public class OrderMapActivity extends BaseActivity {

    MapView mapView;

    public static void start(Activity activity, SameCityOrderDetail detail) {
        Intent intent = new Intent(activity, OrderMapActivity.class);
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        setTitleText("订单地图");
        mapView = (MapView) findViewById(R.id.order_map_view);
        mapView.onCreate(savedInstanceState);
        showAddresses(readAddresses());
        // the order's detail hands its id while a driver is on his way to load (state 2)
        if (getIntent().hasExtra("orderId")) {
            loadDriver(getIntent().getStringExtra("orderId"));
        }
    }

    /** The driver's current position (POST /v1/user/get_order_driver_cur_path), marked by OrderMapDriverListener. */
    private void loadDriver(String orderId) {
        GetDriverLocation.QueryParameter parameter = new GetDriverLocation.QueryParameter();
        parameter.orderId = orderId;
        GetDriverLocation request = new GetDriverLocation(NetworkSwitcher.getInstance().getServiceUrl("user"));
        try {
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(new OrderMapDriverListener(this));
            request.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private List<AddressEntity> readAddresses() {
        SameCityOrderDetail detail = (SameCityOrderDetail) getIntent().getSerializableExtra("detail");
        if (detail != null && detail.order != null) {
            return detail.order.getAddressList();
        }
        List<AddressEntity> addresses = new ArrayList<AddressEntity>();
        for (int i = 0; getIntent().hasExtra("" + i); i++) {
            addresses.add((AddressEntity) getIntent().getSerializableExtra("" + i));
        }
        return addresses;
    }

    /** One marker per address with a location; the camera fits them all. */
    private void showAddresses(List<AddressEntity> addresses) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        LatLng last = null;
        int count = 0;
        for (AddressEntity address : addresses) {
            KDLocationEntity location = address.getLocation();
            if (location == null) continue;
            last = new LatLng(location.lat, location.lng);
            mapView.getMap().addMarker(new MarkerOptions().position(last).snippet(address.getAddress()));
            bounds.include(last);
            count++;
        }
        if (count > 1) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
        } else if (last != null) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(last));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
