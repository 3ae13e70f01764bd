/*
 * Map fragment for order details: it hosts an AMap MapView, forwards the fragment lifecycle to it,
 * and lets subclasses draw once the map has loaded. The inflated root view is kept in a field and
 * reused when the fragment's view is recreated, so the MapView is created only once. onStart
 * registers MapLoadedListener, which calls the empty onMapReady hook. Subclasses can then use
 * fitBounds to move the camera over a set of points.
 */
package com.alsalio.android.user.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.alsalio.android.user.R;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.normandie.AbsApplication;
import com.umbra.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMapFragment extends BaseFragment {

	protected MapView mapView;
	public AMap map;
	private View mapRootView;
	protected Handler handler = new Handler();

	protected List<KDLocationEntity> locations = new ArrayList<>();
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (mapRootView != null) {
			// Reuse the already inflated map view: detach it from its previous parent
			ViewGroup parent = (ViewGroup) mapRootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			mapView.requestLayout();
		} else {
			mapRootView = inflater.inflate(R.layout.detail_layout_map, null);
			mapView = (MapView) mapRootView.findViewById(R.id.bmapView);
			if (map == null) {
				map = mapView.getMap();
			}
			
			// Runs only on first inflation; the reuse branch skips it because the MapView already
			// exists.
			mapView.onCreate(savedInstanceState);
		}

		return mapRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		map.setOnMapLoadedListener(new MapLoadedListener (this));
	}

	protected void onMapReady() {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null)
			mapView.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The map is paused in onStop rather than onPause, so it keeps running while the fragment
		// is paused but still visible.
		if (mapView != null)
			mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null)
			mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null)
			mapView.onDestroy();
	}


	/**
	 * Two or more points frame their bounding box with 60dp padding. A single point is centred at
	 * the current zoom. A null or empty list, or a null map, leaves the camera as it is.
	 */
	protected void fitBounds(List<LatLng> latLngs) {
		if (latLngs != null) {
			int size = latLngs.size();
			if (latLngs.size() > 1) {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				
				for (int i = 0; i < size; i++) {
					builder.include(latLngs.get(i));
				}
				
				CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dpToPx(AbsApplication.instance, 60.0F));
				if (map != null) {
					map.moveCamera(update);
				}
			} else if (size == 1) {
				CameraUpdate update = CameraUpdateFactory.newLatLng(latLngs.get(0));
				if (map != null) {
					map.moveCamera(update);
				}
			}
		}
	}
}
