package com.alsalio.service.appconfig.bean.car;

import java.io.Serializable;

/**
 * 车型细分: its most weight (tons) and volume (cubic meters).
 */
public class CarDetailInfo implements Serializable {

    private int maxWeight;
    private int maxVolume;

    public int getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }
}
