/*
 * Base fields shared by long-distance list rows: header and footer text plus a source type
 * constant.
 */
package com.alsalio.normandie.entity;

/**
 * 长途列表基本类，成员变量
 *
 */
public class BaseInterCityLineEntity {
    public String topText;
    public String bottomText;
    public static final int SPLINE = 1;  //专线
    public static final int YELLOW = 2;  //黄页
    public static final int KHY = 3;
    public int soureType;
}
