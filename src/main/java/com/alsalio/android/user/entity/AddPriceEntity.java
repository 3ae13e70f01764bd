package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * 一次加价: the amount added to an order's price.
 */
public class AddPriceEntity implements Serializable {

    private long price;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
