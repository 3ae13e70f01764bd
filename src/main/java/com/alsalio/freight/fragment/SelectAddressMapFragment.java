/*
 * Shows an AMap map for choosing an address and draws markers for nearby drivers around the chosen
 * point. The locate button and accepted reverse-geocode results feed scheduleReverseGeocode. It
 * drops a repeat of the last point, cancels the pending runnable and any in-flight request, and
 * posts a MapLocationRunnable one second later. queryNearbyDrivers registers this fragment for
 * event 101, whose result or error first reveals the hidden map and then replaces the driver
 * markers. The handler and requestId are shared between scheduling and teardown, and mapReady
 * keeps moveCamera idle until the map listeners are attached.
 */
package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.driver.dto.DriverInGroupDTO;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.bridge.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressMapFragment extends BaseFragment implements View.OnClickListener {

    private MapView mapView;

    private View locationPointer;
    private View locationLayout;

    private AMap aMap;

    SelectAddressActivity activity;

    /**
     * Holds the delayed query posts; onDestroy clears it so no runnable fires after the fragment
     * is gone.
     */
    private Handler handler = new Handler();

    // 上一次的位置，用于去重
    LatLng lastLatLng;

    // 等待反地址编码返回
    boolean awaitingRegeocode;

    // 地图状态就绪与否
    boolean mapReady;

    /**
     * Id of the last nearby-driver request, passed to RequestManager.cancel before each new
     * schedule; it keeps its old value after cancelling.
     */
    private String requestId;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_address_map_fragment, container, false);
        // The cast requires the host activity to be a SelectAddressActivity, otherwise it throws
        // ClassCastException.
        activity = (SelectAddressActivity) getActivity();

        initViews(view);

        // The MapView must get onCreate with the saved state before setupMap asks it for its map;
        // onResume, onPause and onDestroy forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);

        setupMap();

        return view;
    }

    private void initViews(View view) {
        mapView = (MapView) view.findViewById(R.id.baiduMapView);
        locationPointer = view.findViewById(R.id.location_pointer);
        locationLayout = view.findViewById(R.id.layout_location);
        try {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Map, pointer and locate button start hidden and are shown together once the first
            // driver query result or error arrives.
            mapView.setVisibility(View.GONE);
            locationPointer.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            // Loaded once and shared by every driver marker; if an earlier step in the try throws,
            // it stays null.
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.van_empty);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("加载地图出错~请重试!");
        }
    }

    /**
     * Once the map view is visible this returns before touching the pointer and locate button, so
     * it acts only until the first reveal: the first event-101 callback shows all three views, and
     * every later call, even with GONE, changes nothing.
     */
    public void setMapVisibility(int visibility) {
        if (mapView != null) {
            // 地图已显示时不再处理
            if (mapView.getVisibility() == View.VISIBLE)
                return;
            mapView.setVisibility(visibility);
        }
        if (locationPointer != null) {
            locationPointer.setVisibility(visibility);
        }
        if (locationLayout != null) {
            locationLayout.setVisibility(visibility);
        }
    }

    private void setupMap() {

        locationLayout.setOnClickListener(this);

        // mapReady is set only in this branch, so moveCamera does nothing when the map is missing.
        if (mapView != null && mapView.getMap() != null) {
            mapView.getMap().setOnCameraChangeListener(new MapCameraChangeListener(this));
            mapView.getMap().setOnMapTouchListener(new MapTouchListener2(this));
            mapReady = true;
        } else {
            activity.showTips("地图出现错误，请退出重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_location:
                KDLocationEntity locationEntity = locateCurrent(true);
                if (locationEntity != null)
                    activity.updateLocation(locationEntity);
                break;
        }
    }

    /**
     * Acts only while awaitingRegeocode is set. With code 0 it hands the result to the activity
     * and, if the activity accepts it, schedules a query at the activity's current address; any
     * other code shows a hint and leaves the flag set.
     */
    public void onRegeocodeResult(RegeocodeResult result, int i) {
        if (awaitingRegeocode) {
            if (i == 0) { //获取到地址了
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (activity.handleRegeocodeResult(result)) {
                        KDLocationEntity current = activity.currentAddress.getLocation();
                        scheduleReverseGeocode(new LatLng(current.lat, current.lng));
                    }
                }
                // Cleared even when the activity is finishing, so later results are ignored until
                // the flag is set again.
                awaitingRegeocode = false;
            } else { //没找到结果
                showHint("抱歉，未能找到结果");
            }
        }
    }

    public void onGeocodeResult(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private void scheduleReverseGeocode(final LatLng latLng) {
        //同一个地址，直接过滤
        if (lastLatLng != null) {
            // Exact double comparison, so a point that differs only in its last decimal still
            // counts as new.
            if (latLng.latitude == lastLatLng.latitude &&
                    latLng.longitude == lastLatLng.longitude)
                return;
            lastLatLng = latLng;
        } else {
            lastLatLng = latLng;
        }

        // Removing every callback drops the previous pending runnable: with calls at 0.2 s and 0.8
        // s, only the second runnable fires, at 1.8 s.
        handler.removeCallbacksAndMessages(null);
        if (requestId != null)
            RequestManager.cancel(requestId);
        handler.postDelayed(new MapLocationRunnable(this, latLng), 1000);
    }

    /**
     * Passes this fragment as the callback with event type 101, the value that onHandlerResult and
     * onError match; the returned id is kept in requestId.
     */
    void queryNearbyDrivers(LatLng latLng) {
        GEOPosition position = new GEOPosition();
        position.setLat(latLng.latitude);
        position.setLng(latLng.longitude);

        requestId = BizManager.getInstance().getDriverModule().queryNearbyDrivers(this, 101, position, 7);
    }
    BitmapDescriptor markerIcon;

    /**
     * Holds only markers from the latest driver result; the location marker added by locateCurrent
     * is not tracked here and survives refreshes.
     */
    private List<Marker> driverMarkers = new ArrayList<Marker>();

    @Override
    public void onError(int eventType, String errorMsg, AsynEventException exception) {
        if (eventType == 101)
            setMapVisibility(View.VISIBLE);
    }

    @Override
    public void onHandlerResult(int eventType, Object data) {
        switch (eventType) {
            case 101:
                setMapVisibility(View.VISIBLE);
                List<DriverInGroupDTO> listDriver = (List<DriverInGroupDTO>) data;
                // A null list leaves the previous markers on the map; otherwise all of them are
                // removed before the new set is drawn.
                if (listDriver != null && aMap != null) {
                    for (Marker marker : driverMarkers) {
                        marker.remove();
                    }
                    driverMarkers.clear();
                    for (int i = 0; i < listDriver.size(); i++) {
                        LatLng latLng = new LatLng(listDriver.get(i).getPosition().getLat(),
                                listDriver.get(i).getPosition().getLng());
                        MarkerOptions optionEmpty = new MarkerOptions().position(latLng)
                                .icon(markerIcon)
                                .snippet("")
                                .draggable(true);
                        double angle = listDriver.get(i).getPosition().getDirection();
                        Marker driverMarker = aMap.addMarker(optionEmpty);
                        driverMarker.setRotateAngle((float) angle);
                        driverMarkers.add(driverMarker);
                    }
                }
                break;
        }
    }

    /**
     * 移动地图
     *
     * @param locationEntity 目标位置
     * @param regeocode      为true时在移动后按该位置重新查询
     */
    public void moveCamera(KDLocationEntity locationEntity, boolean regeocode) {
        if (mapReady) {
            LatLng latLng = null;
            // Coordinates are truncated to int and must be above zero, so a latitude of 0.6
            // becomes 0 and is rejected, as is any negative value; those cases fall back to the
            // device location.
            if (locationEntity != null && (int) locationEntity.lat > 0 && (int) locationEntity.lng > 0) {
                latLng = new LatLng(locationEntity.lat, locationEntity.lng);
            } else {
                //没有有效位置时用当前位置显示
                KDLocationEntity currentEntity = BizManager.getInstance().getLocationModule().getLocation(null);
                if (currentEntity != null) {
                    latLng = new LatLng(currentEntity.lat, currentEntity.lng);
                }
            }
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 16f);
            if (mapView != null) {
                mapView.getMap().animateCamera(update);
                // The query uses the passed entity's coordinates, not the fallback ones, and is
                // skipped only when the entity is null.
                if (regeocode && locationEntity != null)
                    scheduleReverseGeocode(new LatLng(locationEntity.lat, locationEntity.lng));
            }
        }
    }


    /**
     * @param regeocode 为true时在移动后按当前位置重新查询
     */
    public KDLocationEntity locateCurrent(boolean regeocode) {
        // Returns null when the location module has no position. Each call adds another location
        // marker without removing the previous one.
        KDLocationEntity currentEntity = BizManager.getInstance().getLocationModule().getLocation(null);
        if (currentEntity != null) {
            LatLng currentLatLng = new LatLng(currentEntity.lat, currentEntity.lng);

            MarkerOptions optionEmpty = new MarkerOptions();
            optionEmpty.position(currentLatLng);
            optionEmpty.draggable(false);
            optionEmpty.icon(BitmapDescriptorFactory.fromResource(R.drawable.gdlocaion_30_30));
            mapView.getMap().addMarker(optionEmpty);

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f);
            if (mapView != null) {
                mapView.getMap().animateCamera(update);
                if (regeocode)
                    scheduleReverseGeocode(new LatLng(currentEntity.lat, currentEntity.lng));
                return currentEntity;
            }
        }
        return null;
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
}
