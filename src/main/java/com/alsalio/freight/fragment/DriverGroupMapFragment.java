/*
 * Shows drivers around a map point on an AMap MapView and describes each one in an info window.
 * Once the view is built, map listeners and tab listeners are attached, and a MapLoadRunnable is
 * posted on nearbyTab 500 ms later. scheduleNearbySearch debounces searches: it removes any
 * pending runnable and cancels the previous query before posting a MoveToLatLngRunnable for the
 * new centre a second later. requestDriversAt turns the selected tabs into a bit mask and issues
 * request 101. The result of that request fills driverMap, keyed by uid, and redraws every marker,
 * and each marker carries its DTO so getInfoContents can render it.
 */
package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alsalio.android.user.constant.CarStateConstants;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.DriverGroupMapActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.driver.dto.DriverInGroupDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

public class DriverGroupMapFragment extends BaseFragment implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    /**
     * mapReady becomes true only when bindListeners finds a map and attaches its listeners.
     */
    boolean pending, mapReady;
    DriverGroupMapActivity activity;
    BitmapDescriptor vanIcon;
    private AMap aMap;
    private MapView mapView;
    /**
     * Carries the delayed search runnable; scheduleNearbySearch and onDestroy remove every
     * callback on it, so at most the latest scheduled search is still waiting.
     */
    private Handler handler = new Handler();
    LatLng centerPoint;//记录屏幕中心

    //地图mark点位置标识
    private View locationPointer;

    //地图定位按钮
    private View locationLayout;

    //缓存车辆列表
    private android.support.v4.util.ArrayMap<String, DriverInGroupDTO> driverMap = new android.support.v4.util.ArrayMap<String, DriverInGroupDTO>();
    View myTeamTab, sharedTeamTab, nearbyTab;
    /**
     * Id returned by the last nearby-driver query, kept so the next schedule can cancel it through
     * TaskManager.
     */
    private String searchRequestId;
    /**
     * Avatar options for info windows: disk cache only, with head1 shown while loading, on failure
     * and for an empty URL.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.head1)
            .showImageOnFail(R.drawable.head1)
            .showImageOnLoading(R.drawable.head1).build();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_group_map, container, false);
        // The host must be a DriverGroupMapActivity, otherwise this cast throws.
        activity = (DriverGroupMapActivity) getActivity();
        initViews(view);
        // MapView lifecycle calls are forwarded from this fragment: onCreate here, then onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        bindListeners();
        // The first map load is deferred 500 ms by posting on nearbyTab instead of running inside
        // onCreateView.
        nearbyTab.postDelayed(new MapLoadRunnable(this), 500);
        return view;
    }

    /**
     * 初始化View
     */
    private void initViews(View rootView) {
        this.mapView = (MapView) rootView.findViewById(R.id.baiduMapView);
        this.locationPointer = rootView.findViewById(R.id.location_pointer);
        this.locationLayout = rootView.findViewById(R.id.layout_location);
        // A failure while configuring the map only shows a toast; the tab lookups after the catch
        // still run.
        try {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // The map, pointer and locate button stay hidden until the first result or error
            // (requestCode 101) or a failed location lookup calls setMapVisibility(View.VISIBLE).
            mapView.setVisibility(View.GONE);
            locationPointer.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            vanIcon = BitmapDescriptorFactory.fromResource(R.drawable.van_empty);
            // Info windows for markers are supplied by this fragment's getInfoWindow and
            // getInfoContents.
            aMap.setInfoWindowAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("加载地图出错~请重试!");
        }
        myTeamTab = rootView.findViewById(R.id.my_team);
        sharedTeamTab = rootView.findViewById(R.id.shared_team);
        nearbyTab = rootView.findViewById(R.id.nearby_driver);
        // My team and nearby both start selected, so the first query is sent with type 2 | 1 = 3;
        // shared team starts unselected.
        myTeamTab.setSelected(true);
        nearbyTab.setSelected(true);
    }

    /**
     * 配置地图的可视状态
     *
     * @param isVisiable
     */
    public void setMapVisibility(final int isVisiable) {
        // Once the map is visible the method returns at once, so a later call cannot hide it
        // again, and the pointer and locate button keep their state.
        if (mapView != null) {
            if (mapView.getVisibility() == View.VISIBLE) {
                return;
            } else {
                mapView.setVisibility(isVisiable);
            }
        }
        if (locationPointer != null) {
            locationPointer.setVisibility(isVisiable);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(isVisiable);
        }
    }

    /**
     * 地图事件绑定
     */
    private void bindListeners() {
        // Without a map no listeners are attached and mapReady stays false, so the tabs and the
        // locate button get no click handling.
        if (this.mapView == null || this.mapView.getMap() == null) {
            activity.showTips("地图出现错误，请退出重试");
            return;
        }
        locationLayout.setOnClickListener(new MapRefreshClickListener(this));
        mapView.getMap().setOnCameraChangeListener(new CameraChangeListener(this));
        mapView.getMap().setOnMapTouchListener(new MapTouchListener(this));
        mapReady = true;
        myTeamTab.setOnClickListener(new DriverGroupFilterOneListener(this));
        sharedTeamTab.setOnClickListener(new DriverGroupFilterTwoListener(this));
        nearbyTab.setOnClickListener(new DriverGroupFilterThreeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending search runnables are removed before the MapView itself is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /*
    安排地图搜索范围内司机和状态
     */
    void scheduleNearbySearch(final LatLng center) {
        // Each call restarts the one-second wait and cancels the in-flight query, so a burst of
        // calls leads to a single search at the last centre passed in.
        this.centerPoint = center;
        handler.removeCallbacksAndMessages(null);
        if (this.searchRequestId != null) {
            com.umbra.common.bridge.task.TaskManager.cancel(this.searchRequestId);
        }
        Runnable runnable = new MoveToLatLngRunnable(this, center);
        handler.postDelayed(runnable, 1000);
    }

    /*
    请求司机
     */
    void requestDriversAt(final LatLng latLng) {
        // The mask adds 1 for nearby, 2 for my team and 4 for shared team; for example my team
        // plus shared gives 2 | 4 = 6. With no tab selected, no request is sent and the cache and
        // every map overlay are cleared instead.
        if (myTeamTab.isSelected() || sharedTeamTab.isSelected() || nearbyTab.isSelected()) {
            int type = 0;
            if (myTeamTab.isSelected()) {
                type = type | 2;
            }
            if (sharedTeamTab.isSelected()) {
                type = type | 4;
            }
            if (nearbyTab.isSelected()) {
                type = type | 1;
            }
            GEOPosition position = new GEOPosition();
            position.setLat(latLng.latitude);
            position.setLng(latLng.longitude);
            // The answer arrives through onHandlerResult or onError with request code 101.
            searchRequestId = BizManager.getInstance().getDriverModule().queryNearbyDrivers(this, 101, position, type);
        } else {
            driverMap.clear();
            if (this.mapView != null && this.mapView.getMap() != null) {
                this.mapView.getMap().clear();
            }
        }
    }


    @Override
    public void onError(int requestCode, String errorInfo, AsynEventException exception) {
        // Only request 101 is handled here; a failed search also reveals the map, together with a
        // tip.
        if (requestCode == 101) {
            setMapVisibility(View.VISIBLE);
            activity.showTips("获取附近司机失败，请稍后重试");
        }
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode == 101) {
            setMapVisibility(View.VISIBLE);
            // The result is cast unchecked, and cacheDrivers reads its size, so it expects a
            // non-null list.
            List<DriverInGroupDTO> driverList = (List<DriverInGroupDTO>) result;
            cacheDrivers(driverList);
            showDriverMarkers();
        }
    }

    /**
     * 显示当前定位
     */
    public KDLocationEntity showCurrentLocation(final boolean isQueryDriver) {
        // The location is read at once with a null listener; a null location reveals the map,
        // shows a tip and returns null.
        KDLocationEntity location = BizManager.getInstance().getLocationModule()
                .getLocation((com.alsalio.normandie.biz.location.listener.LocationListener) null);
        if (location == null) {
            this.setMapVisibility(View.VISIBLE);
            activity.showTips("抱歉，当前位置信息无法获取");
            return null;
        }
        LatLng locationLng = new LatLng(location.lat, location.lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(locationLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.gdlocaion_30_30));
        // This location marker lasts only until the next clear in showDriverMarkers or
        // requestDriversAt.
        mapView.getMap().addMarker(markerOptions);
        // The camera zooms to level 16 on the location, and when isQueryDriver is true a search is
        // then scheduled for that same point.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(locationLng, 16f);
        if (mapView != null) {
            mapView.getMap().animateCamera(update);
            if (isQueryDriver) {
                this.scheduleNearbySearch(new LatLng(location.lat, location.lng));
            }
        }
        return location;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 缓存车辆列表
     *
     * @param driverList
     */
    private void cacheDrivers(List<DriverInGroupDTO> driverList) {
        // The whole cache is replaced; if two drivers share a uid, the later one in list order is
        // kept.
        int size = driverList.size();
        driverMap.clear();
        for (int i = 0; i < size; i++) {
            DriverInGroupDTO driver = driverList.get(i);
            driverMap.put(driver.getUid(), driver);
        }
    }

    /**
     * 显示司机位置信息
     */
    private void showDriverMarkers() {
        Log.i("LGC", "init");
        if (this.driverMap == null) {
            return;
        }
        // All overlays are cleared, the location marker included, then one marker is added for
        // each cached driver that has a position.
        mapView.getMap().clear();
        for (int i = 0; i < driverMap.size(); i++) {
            DriverInGroupDTO driver = driverMap.valueAt(i);
            if (driver == null) {
                continue;
            }
            try {
                if (driver.getPosition() != null) {
                    LatLng driverLatLng = new LatLng(driver.getPosition().getLat(), driver.getPosition().getLng());
                    int state = driver.getStatus();
                    // A relationship of 0 overrides the status with -1, which getMarkerIcon maps
                    // to the van_strange icon.
                    if (driver.getRelationship() == 0) {
                        state = -1;
                    }
                    MarkerOptions options = new MarkerOptions().position(driverLatLng).icon(getMarkerIcon(state)).snippet("")
                            .draggable(true);
                    Marker marker = mapView.getMap().addMarker(options);
                    // The marker is rotated by the position's direction and stores the DTO, which
                    // getInfoContents reads back.
                    marker.setRotateAngle((float) driver.getPosition().getDirection());
                    marker.setObject(driver);
                }
            } catch (Exception ex) {
                ex.getStackTrace();
            }
        }
        // The marker click listener is set again after every redraw.
        mapView.getMap().setOnMarkerClickListener(new DriverMarkerClickListener(this));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Log.i("LGC", "getInfoWindow");
        // Returning null makes AMap use getInfoContents inside its default window frame.
        return null;
    }

    /**
     * 渲染与气泡对应的View
     *
     * @param marker
     * @return
     * 气泡内容view
     */
    @Override
    public View getInfoContents(Marker marker) {
        // A fresh view is inflated from map_content on every call.
        View infoView = LayoutInflater.from(activity).inflate(R.layout.map_content, null);
        DriverInGroupDTO ticket = (DriverInGroupDTO) marker.getObject();
        if (ticket != null) {
            TextView name = (TextView) infoView.findViewById(R.id.name);
            name.setText(ticket.getTrueName());
            TextView carNumber = (TextView) infoView.findViewById(R.id.car_number);
            // For relationship 0 the car number is masked as its first two characters, four
            // asterisks and its last character; for example ABCDEFG becomes AB****G. A null value,
            // or one of two characters or fewer, shows ****.
            if (ticket.getRelationship() == 0) {
                if (ticket.getCarNumber() != null && ticket.getCarNumber().length() > 2) {
                    String phone = ticket.getCarNumber();
                    int len = phone.length();
                    carNumber.setText(phone.subSequence(0, 2) + "****" + phone.subSequence(len - 1, len));
                } else {
                    carNumber.setText("****");
                }
            } else {
                carNumber.setText(ticket.getCarNumber());
            }
            TextView carLocation = (TextView) infoView.findViewById(R.id.car_state);
            int state = ticket.getStatus();
            // The status indexes CarStateConstants arrays directly, so it must fall within their range.
            carLocation.setText(CarStateConstants.STATE_NAMES[state]);
            carLocation.setTextColor(getResources().getColor(CarStateConstants.STATE_COLORS[state]));
            TextView collected = (TextView) infoView.findViewById(R.id.collected);
            if (ticket.getRelationship() == 1) {
                collected.setText("已收藏");
            } else {
                collected.setText("未收藏");
            }
            TextView carLeftSize = (TextView) infoView.findViewById(R.id.car_left_size);
            // Remaining volume and weight are shown only for status 2 and hidden otherwise.
            if (state == 2) {
                carLeftSize.setVisibility(View.VISIBLE);
                carLeftSize.setText(String.format("剩余%d方 %d吨", ticket.getSurplusVolume(), ticket.getSurplusWeight()));
            } else {
                carLeftSize.setVisibility(View.GONE);
            }

            ImageView head = (ImageView) infoView.findViewById(R.id.header);
            ImageLoader.getInstance().displayImage(ticket.getAvatar(), head, displayOptions);

            // Only drivers with a nonzero relationship get a clickable window, and the DTO is
            // stored as the view tag for DriverDetailClickListener.
            if (ticket.getRelationship() != 0) {
                infoView.setTag(ticket);
                infoView.setOnClickListener(new DriverDetailClickListener(this));
            }
        }
        return infoView;
    }

    //点击气泡事件
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * 大头针图标
     *
     * @param state
     * @return
     */
    public BitmapDescriptor getMarkerIcon(int state) {
        // Maps -1 to van_strange, 0 and 3 to van_empty, 1 to van_full and 2 to van_frag; any other
        // state returns null.
        BitmapDescriptor descriptor = null;
        switch (state) {
            case -1:
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.van_strange);
                break;
            case 0:
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.van_empty);
                break;
            case 1:
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.van_full);
                break;
            case 2:
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.van_frag);
                break;
            case 3:
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.van_empty);
                break;
        }
        return descriptor;
    }
}
