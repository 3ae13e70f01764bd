/*
 * Holds one receipt record with its int ids, an operator type and a url.
 */
package com.alsalio.normandie.entity.tms;

public class QueryTMSReceiptResult {
    public int id;
    public int orderId;
    public int operatorType;
    public int operatorId;
    public String url;
}
