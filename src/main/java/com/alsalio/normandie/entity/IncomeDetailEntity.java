/*
 * List row base; type holds TYPE_MONTH or TYPE_MONEY so the list can tell row kinds apart.
 */
package com.alsalio.normandie.entity;

public class IncomeDetailEntity {
    public static final int TYPE_MONTH = 0;
    public static final int TYPE_MONEY = 1;

    public int type;

    public String month;
}
