/*
 * Shows a park's position on a Baidu map alongside the user's own. initData starts a
 * LocationClient with GPS on and reads the park coordinates from the intent; moveToTarget then
 * animates to the park if both coordinates are non-zero. Fixes from the client go to
 * LocationReceiver, which only moves the location marker. Tapping the location layout instead
 * takes the location module's current position and centres the map on it. onDestroy unregisters
 * the receiver and stops the client.
 */
package com.alsalio.freight.activity.directline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationFixListener;

public class ParkMapActivity extends BaseActivity implements View.OnClickListener {
	
	private MapView mapView;
	private BaiduMap baiduMap;
	
	private LinearLayout locationLayout;
		
	LocationClient locationClient;
	
	/**
	 * An inner class, so it can reach mapView and baiduMap.
	 */
	public ParkMapActivity.LocationReceiver locationListener = new ParkMapActivity.LocationReceiver();
	
	/**
	 * 0.0 in either coordinate means no park target.
	 */
	private double latitude, longitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_map);
		
		initViews();
		setListeners();
		// Must run before moveToTarget, which reads the coordinates it fills.
		initData();
		moveToTarget();
	}
	
	@Override
	protected void onDestroy() {
		// The client exists only once startLocation has run.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
	
	private void setListeners() {
		locationLayout.setOnClickListener(this);
	}
	
	private void initViews() {
		mapView = (MapView) findViewById(R.id.baiduMapView);
		baiduMap = mapView.getMap();
		
		locationLayout = (LinearLayout) findViewById(R.id.layout_location);

		setTitleText("园区位置");
	}
	
	protected void initData() {
		startLocation();
		
		latitude = getIntent().getDoubleExtra("latitude", 0.00);
		longitude = getIntent().getDoubleExtra("longitude", 0.00);
	}
	
	private void startLocation() {
		// Turns on the location layer before any fix arrives.
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// "bd09ll" asks for Baidu's own latitude/longitude system, the one the map itself uses.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	/**
	 * 移动到园区位置
	 */
	protected void moveToTarget() {
		// Either coordinate exactly 0 skips the move, leaving the map's initial view.
		if (longitude != 0.00 && latitude != 0.00) {
			LatLng targetPoint = new LatLng(latitude, longitude);
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(targetPoint, 16);
			mapView.getMap().animateMapStatus(statusUpdate);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_location) {
			// Uses the location module's position rather than this client's latest fix; before any
			// fix, toBDLocation returns null and nothing happens.
			showLocation(toBDLocation(BizManager.getInstance().getLocationModule().getCurrentLocation()));
		}
	}
	
	/** The shared fix as the map's location type; null before the first fix. */
	private static BDLocation toBDLocation(com.alsalio.android.user.entity.KDLocationEntity location) {
		if (location == null) {
			return null;
		}
		BDLocation bdLocation = new BDLocation();
		bdLocation.setLatitude(location.lat);
		bdLocation.setLongitude(location.lng);
		return bdLocation;
	}

	/**
	 * 展示当前位置
	 */
	private void showLocation(BDLocation bdLocation) {
		if (bdLocation != null) {
			mapView.getMap().setMyLocationEnabled(true);
			// The marker direction is a fixed 100; accuracy comes from the fix's radius.
			MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
					.direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
			mapView.getMap().setMyLocationData(locData);
			
			LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 16);
			// Unlike LocationReceiver, a tap also moves the camera, to zoom 16.
			mapView.getMap().animateMapStatus(statusUpdate);
		}
	}
	

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			// A fix can arrive before or after the map exists, so null fixes and a missing map are
			// ignored; so is a failed attempt, whose type is none of a fix's.
			if (bdLocation == null || mapView == null)
				return;
			// Fixes whose type is not a fix type are ignored, so the marker keeps its last good
			// position.
			if (!LocationFixListener.isFix(bdLocation.getLocType()))
				return;
			
			MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
					.direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
			// Updates the marker only; the camera is left where the user put it.
			baiduMap.setMyLocationData(locData);
		}
		
	}

}
