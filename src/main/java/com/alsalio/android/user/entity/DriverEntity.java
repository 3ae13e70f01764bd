/*
 * Holds a driver record mapped from JSON: @JSONField binds each field to a key, and most fields
 * also carry @PackField. Nested path, host address and recent order can arrive as JSON strings,
 * and the String overloads of their setters unpack them with JSONPack, logging failures instead of
 * throwing. getName prefers name and falls back to driverName. compareTo orders drivers online
 * first, then by a fixed car-state rank, then by the pinyin initial of the name. VERIFY_STATES and
 * PASS_TYPES hold display labels.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.JSONSerializable;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.util.PinyinInitial;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.normandie.entity.AddressEntity;

@Deprecated
public class DriverEntity extends JSONSerializable implements Comparable<DriverEntity> {
    /**
     * Values 0 to 3 line up with the four entries of VERIFY_STATES, so
     * VERIFY_STATES[STATE_VERIFIED] is the label for state 1.
     */
    public static final int STATE_UNVERIFIED = 0;
    public static final int STATE_VERIFIED = 1;
    public static final int STATE_NEED_VERIFIED = 2;
    public static final int STATE_VERIFY_FAILED = 3;

    private static String TAG = DriverEntity.class.getSimpleName();
    /**
     * Sort rank for each carState, indexed by the state: 0→0, 1→2, 2→1, 3→3, so state 2 sorts
     * before state 1. compareTo needs carState in 0..3; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] CAR_STATE_SORTS = { 0, 2, 1, 3 };

    @JSONField(name = "uid")
    @PackField
    private String uid;

    @JSONField(name = "userid")
    @PackField
    private String userid;

    @JSONField(name = "phoneNumber")
    @PackField
    private String phoneNumber;

    /**
     * This field is read from the "driverName" key, while the driverName field below is read from
     * the "name" key; getName returns this one first.
     */
    @JSONField(name = "driverName")
    @PackField
    private String name;

    // 使用driverName代替
    @JSONField(name = "name")
    @Deprecated
    private String driverName;

    @JSONField(name = "score")
    @Deprecated
    private double score;

    @JSONField(name = "icon")
    @PackField
    private String icon;

    @JSONField(name = "iconUrl")
    @PackField
    private String iconUrl;

    @JSONField(name = "todayOrders")
    @PackField
    private long todayOrders;

    @JSONField(name = "curOrders")
    @PackField
    private long curOrders;

    @JSONField(name = "curMonthOrders")
    @PackField
    private long curMonthOrders;

    @JSONField(name = "totalOrders")
    @PackField
    private long totalOrders;

    @JSONField(name = "income")
    @PackField
    private int income;

    @JSONField(name = "carNumber")
    @PackField
    private String carNumber;

    @JSONField(name = "carMode")
    @PackField
    private int carMode;

    @JSONField(name = "carDetailMode")
    @PackField
    private int carDetailMode;

    @JSONField(name = "passType")
    @PackField
    private int passType;

    /**
     * Kept as the raw string value; nothing here splits it into separate images.
     */
    @JSONField(name = "images", type = "java.lang.String")
    @PackField
    private String images;

    @JSONField(name = "driversLicense")
    @PackField
    private String driversLicense;

    @JSONField(name = "drivingLicense")
    @PackField
    private String drivingLicense;

    @JSONField(name = "operationLicense")
    @PackField
    private String operationLicense;

    @JSONField(name = "maxWeight")
    @PackField
    private int maxWeight;

    @JSONField(name = "maxVolume")
    @PackField
    private int maxVolume;

    @JSONField(name = "applyTime")
    @PackField
    private int applyTime;

    @JSONField(name = "verifiedTime")
    @PackField
    private int verifiedTime;

    @JSONField(name = "state")
    @PackField
    private int state;

    @JSONField(name = "created")
    @PackField
    private int created;

    @JSONField(name = "updated")
    @PackField
    private int updated;

    /**
     * The JSON value is declared as a string; setPath(String) below turns such a string into a
     * DriverPathEntity.
     */
    @JSONField(name = "path", type = "java.lang.String")
    @PackField(type = "serializable")
    private DriverPathEntity path;

    /**
     * Declared as a string in JSON like path; setHostAddress(String) unpacks it.
     */
    @JSONField(name = "hostAddress", type = "java.lang.String")
    @PackField
    private AddressEntity hostAddress;

    /**
     * Declared as a string in JSON; setRecentOrder(String) unpacks it.
     */
    @JSONField(name = "recentOrder", type = "java.lang.String")
    @PackField
    private OrderEntity recentOrder;

    @JSONField(name = "carState")
    @PackField
    private int carState;

    @JSONField(name = "weight")
    @PackField
    private int weight;

    @JSONField(name = "gid")
    @PackField
    private String gid;

    @JSONField(name = "volume")
    @PackField
    private int volume;

    @JSONField(name = "groupName")
    @PackField
    private String groupName;

    /**
     * Has no JSON mapping, so it is set only through setOnline; it is the first key in compareTo.
     */
    private boolean isOnline;

    public String getUid() {
        return uid;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(final String userid) {
        this.userid = userid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        // A non-null name wins even when it is empty; driverName is used only when name is null.
        return name != null ? name : driverName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(final double score) {
        this.score = score;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public long getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(final long todayOrders) {
        this.todayOrders = todayOrders;
    }

    public long getCurOrders() {
        return curOrders;
    }

    public void setCurOrders(final long curOrders) {
        this.curOrders = curOrders;
    }

    public long getCurMonthOrders() {
        return curMonthOrders;
    }

    public void setCurMonthOrders(final long curMonthOrders) {
        this.curMonthOrders = curMonthOrders;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(final long totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(final String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(final int carMode) {
        this.carMode = carMode;
    }

    public int getCarDetailMode() {
        return carDetailMode;
    }

    public void setCarDetailMode(final int carDetailMode) {
        this.carDetailMode = carDetailMode;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(final int passType) {
        this.passType = passType;
    }

    public String getImages() {
        return images;
    }

    public void setImages(final String images) {
        this.images = images;
    }

    public String getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(final String driversLicense) {
        this.driversLicense = driversLicense;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(final String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getOperationLicense() {
        return operationLicense;
    }

    public void setOperationLicense(final String operationLicense) {
        this.operationLicense = operationLicense;
    }

    public int getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(final int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(final int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(final int applyTime) {
        this.applyTime = applyTime;
    }

    public int getVerifiedTime() {
        return verifiedTime;
    }

    public void setVerifiedTime(final int verifiedTime) {
        this.verifiedTime = verifiedTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(final String driverName) {
        this.driverName = driverName;
    }

    public static final String[] PASS_TYPES = new String[] {
        "无",
        "邮政通",
        "绿通",
        "全市通",
        "三环通",
        "江南通",
        "江北通" };

    /**
     * Four labels whose positions match the STATE_* constants 0 to 3.
     */
    public static final String[] VERIFY_STATES = new String[] {
        "未认证",
        "已认证",
        "待认证",
        "认证失败" };

    public int getState() {
        return state;
    }

    public void setState(final int state) {
        this.state = state;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(final int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(final int updated) {
        this.updated = updated;
    }

    public DriverPathEntity getPath() {
        return path;
    }

    public void setPath(final DriverPathEntity path) {
        this.path = path;
    }

    /**
     * If unpack throws, path keeps its previous value and the error is printed and sent to
     * RemoteLogger.
     */
    public void setPath(final String json) {
        try {
            path = JSONPack.unpack(json, DriverPathEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.getInstance().log(TAG, e.getMessage());
        }
    }

    public AddressEntity getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(final AddressEntity hostAddress) {
        this.hostAddress = hostAddress;
    }

    /**
     * On failure hostAddress is left unchanged and the error is logged, as in setPath(String).
     */
    public void setHostAddress(final String json) {
        try {
            hostAddress = JSONPack.unpack(json, AddressEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.getInstance().log(TAG, e.getMessage());
        }
    }

    public OrderEntity getRecentOrder() {
        return recentOrder;
    }

    public void setRecentOrder(final OrderEntity recentOrder) {
        this.recentOrder = recentOrder;
    }

    /**
     * On failure recentOrder is left unchanged and the error is logged.
     */
    public void setRecentOrder(final String json) {
        try {
            recentOrder = JSONPack.unpack(json, OrderEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.getInstance().log(TAG, e.getMessage());
        }
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(final int carState) {
        this.carState = carState;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(final int weight) {
        this.weight = weight;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(final int volume) {
        this.volume = volume;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(final String gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(final String group) {
        this.groupName = group;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(final boolean isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * 排序规则: 在线优先，其次按车辆状态排序，最后按姓名首字母排序
     */
    @Override
    public int compareTo(final DriverEntity another) {
        // An online driver sorts before an offline one whatever their car states are.
        if (another.isOnline() != this.isOnline()) {
            return isOnline() ? -1 : 1;
        }
        int anotherState = another.getCarState();
        // Compares ranks rather than raw states: this driver in state 2 (rank 1) against state 1
        // (rank 2) gives -1.
        if (CAR_STATE_SORTS[carState] < CAR_STATE_SORTS[anotherState]) {
            return -1;
        }
        // Reached when this rank is not lower. The ranks are all distinct, so any difference in
        // state here means a higher rank and sorts after, for example state 1 against state 2
        // gives 1.
        if (carState != anotherState) {
            return 1;
        }
        // Uses getName() on both sides, which may fall back to driverName.
        Character initial = PinyinInitial.firstLetter(getName());
        Character anotherInitial = PinyinInitial.firstLetter(another.getName());
        if (initial == null && anotherInitial != null) {
            return 1;
        } else if (initial != null && anotherInitial == null) {
            return -1;
        } else if (initial == null && anotherInitial == null) {
            return 0;
        }
        return initial.compareTo(anotherInitial);
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(final int income) {
        this.income = income;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
