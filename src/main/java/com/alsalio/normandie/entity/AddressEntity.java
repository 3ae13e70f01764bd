package com.alsalio.normandie.entity;

import com.alsalio.android.http.annotation.JSONSerializable;
import com.alsalio.android.user.entity.KDLocationEntity;

/**
 * 一个地址: 名称、详细地址、城市与坐标。id is the address's place in its order (0 the start);
 * sourceType tells where it was picked (1 chosen from the list, 2 from a published order).
 * Its text form (toString) is its JSON.
 */
public class AddressEntity extends JSONSerializable {

    private int id;
    private String name;
    private String address;
    /** 城市名称 (from the location) */
    private String city;
    private String cityName;
    private int cityCode;
    private KDLocationEntity location;
    private int sourceType;
    /** hidden from the other party of the order */
    private boolean hidden;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public KDLocationEntity getLocation() {
        return location;
    }

    public void setLocation(KDLocationEntity location) {
        this.location = location;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
