package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * A driver as the driver lists, groups and order screens show it. userId is the driver's
 * account (his phone number), uid the server's user id; created and updated are in seconds.
 */
public class DriverEntity implements Serializable {

    private Long id;
    private String uid;
    private String userId;
    private String name;
    private String driverName;
    private String phoneNumber;
    private String icon;
    private String iconUrl;
    private String carNumber;
    private int carMode;
    private int carDetailMode;
    private int carState;
    private int passType;
    private int volume;
    private double score;
    private long totalOrders;
    private int freeze;
    private boolean online;
    private boolean isOnline;
    private int shareType;
    private double allocateRate;
    private int distanceType;
    private String gid;
    private String groupName;
    private String virtualGidList;
    private int created;
    private int updated;

    public DriverEntity() {
    }

    public DriverEntity(Long id) {
        this.id = id;
    }

    public DriverEntity(Long id, String uid, String userId, String name, String driverName, String phoneNumber, String icon, String iconUrl, String carNumber, int carMode, int carDetailMode, int carState, int passType, int volume, double score, long totalOrders, int freeze, boolean online, boolean isOnline, int shareType, double allocateRate, int distanceType, String gid, String groupName, String virtualGidList, int created, int updated) {
        this.id = id;
        this.uid = uid;
        this.userId = userId;
        this.name = name;
        this.driverName = driverName;
        this.phoneNumber = phoneNumber;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.carNumber = carNumber;
        this.carMode = carMode;
        this.carDetailMode = carDetailMode;
        this.carState = carState;
        this.passType = passType;
        this.volume = volume;
        this.score = score;
        this.totalOrders = totalOrders;
        this.freeze = freeze;
        this.online = online;
        this.isOnline = isOnline;
        this.shareType = shareType;
        this.allocateRate = allocateRate;
        this.distanceType = distanceType;
        this.gid = gid;
        this.groupName = groupName;
        this.virtualGidList = virtualGidList;
        this.created = created;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public int getCarDetailMode() {
        return carDetailMode;
    }

    public void setCarDetailMode(int carDetailMode) {
        this.carDetailMode = carDetailMode;
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(long totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public double getAllocateRate() {
        return allocateRate;
    }

    public void setAllocateRate(double allocateRate) {
        this.allocateRate = allocateRate;
    }

    public int getDistanceType() {
        return distanceType;
    }

    public void setDistanceType(int distanceType) {
        this.distanceType = distanceType;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVirtualGidList() {
        return virtualGidList;
    }

    public void setVirtualGidList(String virtualGidList) {
        this.virtualGidList = virtualGidList;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

}
