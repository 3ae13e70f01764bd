package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.android.http.baidumap.GetDriverLocation;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import java.util.List;

/**
 * 跨城订单地图: the driving route from the order's first address to its last, and the van at the
 * driver's current position (or a notice when there is no track yet). The order comes in the
 * "order" argument.
 */
public class InterCityMapFragement extends BaseFragment {

    MapView mapView;
    AMap aMap;
    OrderDetailEntity orderDetail;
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
            orderDetail = (OrderDetailEntity) args.getSerializable("order");
        }
        if (orderDetail == null) {
            return;
        }
        searchRoute();
        requestDriverLocation();
    }

    /** Plans the driving route between the first and the last address that have a position. */
    private void searchRoute() {
        List<AddressEntity> addresses = orderDetail.currentAddressList;
        if (addresses == null) {
            return;
        }
        for (AddressEntity address : addresses) {
            KDLocationEntity location = address.getLocation();
            if (location == null || location.lat == 0.0d || location.lng == 0.0d) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(location.lat, location.lng);
            if (startPoint == null) {
                startPoint = point;
            } else {
                endPoint = point;
            }
        }
        if (startPoint == null || endPoint == null) {
            return;
        }
        RouteSearch routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(new InterCityRouteSearchListener(this));
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(startPoint, endPoint), 0, null, null, ""));
    }

    /** 司机当前位置: POST /v1/user/get_order_driver_cur_path. */
    private void requestDriverLocation() {
        if (orderDetail.mOrderEntity == null) {
            runOnUiThread(new InterCityNoTrackRunnable(this));
            return;
        }
        GetDriverLocation.QueryParameter parameter = new GetDriverLocation.QueryParameter();
        parameter.orderId = orderDetail.mOrderEntity.getOrderid();
        GetDriverLocation request = new GetDriverLocation(NetworkSwitcher.getInstance().getServiceUrl("user"));
        try {
            request.setBody(parameter);
            request.setTimeout(15000);
            request.setToken(UserSession.getToken());
            InterCityDriverLocationListener listener = new InterCityDriverLocationListener(this);
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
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
