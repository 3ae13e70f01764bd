/*
 * Forwards AMap's map-loaded callback to the fragment's onMapReady hook, so subclasses draw only
 * after the map is ready.
 */
package com.alsalio.android.user.activity.order;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {
	final DetailMapFragment fragment;

	MapLoadedListener(DetailMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapLoaded() {
		fragment.onMapReady();
	}
	
}
