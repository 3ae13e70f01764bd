// Stand-in for Baidu map's BaiduMap: the map behind a MapView. Nothing is drawn; the camera and
// the "my location" point are kept as plain state.
package com.baidu.mapapi.map;

public class BaiduMap {
    private static final float DEFAULT_ZOOM = 12f;

    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus(null, DEFAULT_ZOOM);

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target,
                    Float.isNaN(update.zoom) ? mapStatus.zoom : update.zoom);
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
