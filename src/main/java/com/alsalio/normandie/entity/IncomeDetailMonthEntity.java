/*
 * Month header row of the income list, carrying only a title.
 */
package com.alsalio.normandie.entity;

public class IncomeDetailMonthEntity extends IncomeDetailEntity {
    public String title;
}
