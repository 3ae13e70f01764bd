/*
 * Serializable JavaBean holding a mode code, name, description, icon, detail list, tail-board flag
 * and two starting prices. Every property has a plain getter and setter with no validation, so
 * fields hold whatever callers set and default to zero or null until then.
 */
package com.alsalio.service.appconfig.bean.car;

import java.io.Serializable;
import java.util.List;

public class CarInfo implements Serializable{
    private int carMode;
    private String carName;
    private int useOpLicense;
    private String carDetailDes;
    /**
     * For default Java serialization to succeed, CarIconInfo and each element of the list below
     * must be Serializable too.
     */
    private CarIconInfo carIconInfo;
    private List<CarDetailInfo> carDetailList;
    //尾板开启状态（0：关闭;1：开启）
    private int sideDoor;
    //起步价（装卸）
    private double startPriceUnload;
    //起步价（不装卸）
    private double startPriceNormal;

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getUseOpLicense() {
        return useOpLicense;
    }

    public void setUseOpLicense(int useOpLicense) {
        this.useOpLicense = useOpLicense;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<CarDetailInfo> getCarDetailList() {
        return carDetailList;
    }

    public void setCarDetailList(List<CarDetailInfo> carDetailList) {
        this.carDetailList = carDetailList;
    }

    public CarIconInfo getCarIconInfo() {
        return carIconInfo;
    }

    public void setCarIconInfo(CarIconInfo carIconInfo) {
        this.carIconInfo = carIconInfo;
    }

    public String getCarDetailDes() {
        return carDetailDes;
    }

    public void setCarDetailDes(String carDetailDes) {
        this.carDetailDes = carDetailDes;
    }

    public int getSideDoor() {
        return sideDoor;
    }

    /**
     * Any int is stored; the 0/1 convention in the field comment is not checked.
     */
    public void setSideDoor(int sideDoor) {
        this.sideDoor = sideDoor;
    }

    public double getStartPriceUnload() {
        return startPriceUnload;
    }

    public void setStartPriceUnload(double startPriceUnload) {
        this.startPriceUnload = startPriceUnload;
    }

    public double getStartPriceNormal() {
        return startPriceNormal;
    }

    public void setStartPriceNormal(double startPriceNormal) {
        this.startPriceNormal = startPriceNormal;
    }
}
