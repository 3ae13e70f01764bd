package com.alsalio.android.user.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 查看位置: one point on the map.
 */
public class PointMapActivity extends BaseActivity {

    private MapView mapView;

    public static void start(Context context, KDLocationEntity location) {
        Intent intent = new Intent(context, PointMapActivity.class);
        intent.putExtra("lat", location.lat);
        intent.putExtra("lng", location.lng);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_map);
        setTitleText("查看位置");
        mapView = (MapView) findViewById(R.id.point_map_view);
        mapView.onCreate(savedInstanceState);
        LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0d), getIntent().getDoubleExtra("lng", 0d));
        mapView.getMap().addMarker(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gdlocaion_30_30)));
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16f));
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
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
