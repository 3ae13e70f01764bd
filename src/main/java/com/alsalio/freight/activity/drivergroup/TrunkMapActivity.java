/*
 * Shows one address on an AMap map. launch passes a KDLocationEntity under "kdlatlng", and
 * onCreate reads it back and places a single marker whose icon is a view carrying the address
 * text. The camera then moves there at zoom 16. Each activity lifecycle call is forwarded to the
 * MapView, which the map SDK needs to create, resume, pause, save and release its map.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;

/**
 * 专线地址地图页
 */
public class TrunkMapActivity extends BaseActivity {

    public static void launch(Context context, KDLocationEntity kdLocationEntity) {
        Intent intent = new android.content.Intent(context, TrunkMapActivity.class);
        // The extra key must match the one prepareMap reads back.
        intent.putExtra("kdlatlng", kdLocationEntity);
        context.startActivity(intent);
    }

    private MapView mapView;
    private View markerView;
    private KDLocationEntity location;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trunk_map);
        setHeaderTitle("专线地址");
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive the saved state before prepareMap calls getMap.
        mapView.onCreate(savedInstanceState);
        prepareMap();
    }

    private void prepareMap() {
        markerView = View.inflate(this, R.layout.poi_trunk, null);
        location = (KDLocationEntity) getIntent().getSerializableExtra("kdlatlng");
        // Ensures the map and marker are set up only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    private void setupMap() {
        showLocationMarker();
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

    private void showLocationMarker() {
        ((TextView) markerView.findViewById(R.id.addres_tv)).setText(location.address);
        LatLng pos = new LatLng(location.lat, location.lng);
        MarkerOptions option = new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromView(markerView));
        aMap.addMarker(option);
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(pos,
                16);
        // moveCamera jumps straight to the position without animation.
        aMap.moveCamera(cu);
    }
}
