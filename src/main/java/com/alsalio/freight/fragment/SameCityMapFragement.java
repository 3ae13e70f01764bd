package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.entity.SameCityOrderDetail;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城订单地图: the driving route through the order's addresses (the "detail" argument); the end
 * marker tells whether the order has arrived.
 */
public class SameCityMapFragement extends BaseFragment {

    MapView mapView;
    AMap aMap;
    SameCityOrderDetail orderDetail;
    LatLonPoint startPoint;
    LatLonPoint endPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_layout_map, container, false);
        mapView = (MapView) view.findViewById(R.id.bmapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            orderDetail = (SameCityOrderDetail) args.getSerializable("detail");
        }
        if (orderDetail == null || orderDetail.order == null || orderDetail.order.getAddressList() == null) {
            return;
        }
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        for (AddressEntity address : orderDetail.order.getAddressList()) {
            KDLocationEntity location = address.getLocation();
            if (location != null && location.lat != 0.0d && location.lng != 0.0d) {
                points.add(new LatLonPoint(location.lat, location.lng));
            }
        }
        if (points.size() < 2) {
            return;
        }
        startPoint = points.get(0);
        endPoint = points.get(points.size() - 1);
        RouteSearch routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(new SameCityRouteSearchListener(this));
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint),
                0, points.subList(1, points.size() - 1), null, ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
