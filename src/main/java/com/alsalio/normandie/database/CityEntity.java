package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * One city of the local city cache, filled from the server's active city list; code is the
 * city code as text, weight orders the top cities.
 */
public class CityEntity implements Serializable {

    private Long id;
    private String code;
    private String name;
    private String pinyin;
    private int weight;
    private String carModeList;

    public CityEntity() {
    }

    public CityEntity(Long id) {
        this.id = id;
    }

    public CityEntity(Long id, String code, String name, String pinyin, int weight, String carModeList) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.weight = weight;
        this.carModeList = carModeList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCarModeList() {
        return carModeList;
    }

    public void setCarModeList(String carModeList) {
        this.carModeList = carModeList;
    }

}
