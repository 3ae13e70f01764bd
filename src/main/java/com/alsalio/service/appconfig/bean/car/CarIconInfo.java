package com.alsalio.service.appconfig.bean.car;

import java.io.Serializable;

/**
 * 车型图标: the picture shown unselected and selected.
 */
public class CarIconInfo implements Serializable {

    private String normalUrl;
    private String selectUrl;

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getSelectUrl() {
        return selectUrl;
    }

    public void setSelectUrl(String selectUrl) {
        this.selectUrl = selectUrl;
    }
}
