package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * 一条交易记录: title, date ("yyyy-MM-dd HH:mm:ss"), amount and its sign ("PLUS" income, else
 * expense).
 */
public class TradeEntity implements Serializable {

    private String title;
    private String tradeDate;
    /** amount as text */
    private String price;
    private String amtSign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmtSign() {
        return amtSign;
    }

    public void setAmtSign(String amtSign) {
        this.amtSign = amtSign;
    }
}
