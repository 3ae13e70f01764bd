// Stand-in for AMap's (Gaode) GeocodeAddress: one place found for a name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String district;
    private final LatLonPoint point;

    public GeocodeAddress(String formatAddress, String city, String district, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.point = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
