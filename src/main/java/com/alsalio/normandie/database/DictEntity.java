package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * One name/value entry of the local dictionary.
 */
public class DictEntity implements Serializable {

    private Long id;
    private String name;
    private String value;

    public DictEntity() {
    }

    public DictEntity(Long id) {
        this.id = id;
    }

    public DictEntity(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
