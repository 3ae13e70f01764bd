package com.alsalio.service.appconfig.bean;

import java.io.Serializable;

/**
 * 申请开通城市: the city asked for, the business, what is wanted and who to call back.
 */
public class CityApplyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName;
    private String businessNature;
    private String contents;
    private String contact;
    private String contactPhoneNumber;
    private int lineType;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = businessNature;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
