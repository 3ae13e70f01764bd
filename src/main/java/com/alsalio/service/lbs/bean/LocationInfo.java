package com.alsalio.service.lbs.bean;

import java.io.Serializable;

/**
 * A point: latitude and longitude.
 */
public class LocationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
