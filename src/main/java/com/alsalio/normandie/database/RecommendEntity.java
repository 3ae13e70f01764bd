package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * One entry of the recommendation list (推荐名单): a user the signed-in user recommended.
 */
public class RecommendEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    /** When the recommended user signed up, in seconds since the epoch. */
    private long createTime;
    /** Orders the recommended user has completed. */
    private int orderCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
