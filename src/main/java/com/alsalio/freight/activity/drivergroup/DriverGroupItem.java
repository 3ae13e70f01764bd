package com.alsalio.freight.activity.drivergroup;

/**
 * One driver group of a list: id, owner, picture and the number of drivers in it.
 */
public class DriverGroupItem {

    public String id;
    public String icon;
    public String userid;
    public String username;
    public int total;
}
