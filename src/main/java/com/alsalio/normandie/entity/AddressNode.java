package com.alsalio.normandie.entity;

import java.io.Serializable;

/**
 * Serializable address used within this app; the one in the odin bridge package is a separate
 * type.
 */
public class AddressNode implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 1L;

    public String contacts;  //联系人
    public String phone;    //电话
    public String phone2;    //手机
    public int cityCode;    //城市id
    public String cityName; //城市名称
    public String province; //省份名称
    public String addressName; //地址点名称
    public String fullAddress; //详细地址
    public String remark;     //门牌号
    public GEOPosition position; //坐标
}
