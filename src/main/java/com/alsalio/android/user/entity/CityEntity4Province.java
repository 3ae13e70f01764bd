package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * 一个省份下的城市, an item of ProvinceEntity's city list.
 */
public class CityEntity4Province implements Serializable {

}
