package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.http.user.GetOrderDriverPath;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * 轨迹地图: draws the path the driver of an order has driven, as the server recorded it.
 */
public class DriverPathActivity extends BaseActivity {

    MapView mapView;
    String orderId;

    public static void start(Activity activity, OrderEntity order) {
        Intent intent = new Intent(activity, DriverPathActivity.class);
        intent.putExtra("orderId", order.getOrderid());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        setTitleText("轨迹地图");
        mapView = (MapView) findViewById(R.id.order_map_view);
        mapView.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        loadPath();
    }

    private void loadPath() {
        GetOrderDriverPath.QueryParameter query = new GetOrderDriverPath.QueryParameter();
        query.orderId = orderId;
        GetOrderDriverPath request = new GetOrderDriverPath(HessianUrlManager.getInstance().get("freight"));
        try {
            request.setToken(UserSession.getToken());
            request.setBody(query);
            DriverPathLoadListener listener = new DriverPathLoadListener(this);
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            showProgress("正在获取轨迹...");
            request.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /** Draws the points as one line and fits the camera to them. */
    final void showPath(List<LatLng> points) {
        if (points.isEmpty()) {
            showToast("暂无司机轨迹");
            return;
        }
        mapView.getMap().addPolyline(new PolylineOptions().addAll(points));
        if (points.size() > 1) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (LatLng point : points) {
                bounds.include(point);
            }
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
        } else {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(points.get(0)));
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
