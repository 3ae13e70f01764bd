package com.alsalio.service.user.api.entities;

import java.io.Serializable;

/**
 * 常用联系人 of ContactService.
 */
public class Contact implements Serializable {

    public String id;
    public String name;
    public String phoneNumber;
    /** The address as AddressEntity JSON. */
    public String address;
    public String note;
    public Double lat;
    public Double lng;
}
