/*
 * Holds a driver's reported position and direction mapped from JSON. Longitude and latitude are
 * boxed Doubles, so they stay null when absent. getStreet reformats the comma-separated address
 * string for display.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.JSONSerializable;
import com.alsalio.android.http.annotation.PackField;

public class DriverPathEntity extends JSONSerializable {

    @JSONField(name = "direction")
    @PackField
    private String direction;

    @JSONField(name = "longitude")
    @PackField
    private Double longitude;

    @JSONField(name = "latitude")
    @PackField
    private Double latitude;

    @JSONField(name = "address")
    @PackField
    private String address;

    @JSONField(name = "updated")
    @PackField
    private int updated;

    public String getDirection() {
        return direction;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(final int updated) {
        this.updated = updated;
    }

    /**
     * Puts the last comma part first and the second-to-last in brackets: "a,b,c" gives "c(b)". An
     * address without a comma is returned unchanged and a null address gives null. split drops
     * trailing empty parts, so "a,b," gives "b(a)".
     */
    public String getStreet() {
        if (address == null) {
            return null;
        }
        String[] items = address.split(",");

        if (items.length > 1) {
            return String.format("%s(%s)", items[items.length - 1], items[items.length - 2]);
        }
        return address;
    }
}
