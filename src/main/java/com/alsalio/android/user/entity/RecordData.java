/*
 * Plain value holder pairing a date string and event text with a float amount.
 */
package com.alsalio.android.user.entity;

public class RecordData {

    public String date;
    public String event;
    public float amount;

    public RecordData(String date, String event, float amount) {
        this.date = date;
        this.event = event;
        this.amount = amount;
    }
}
