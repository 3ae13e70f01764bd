/*
 * Money row of the income list, with day, time, amount, source and order id.
 */
package com.alsalio.normandie.entity;

public class IncomeDetailMoneyEntity extends IncomeDetailEntity{
    public String day; //天

    public String time;
    public String amount;
    public String content;
    public String orderId;
    public String source;

    public boolean isLongHoal;

    public int createTime;
}
