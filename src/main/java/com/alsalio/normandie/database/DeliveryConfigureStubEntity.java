/*
 * Holds one row of the DELIVERY_CONFIGURE_STUB_ENTITY table as a plain serializable object, with a
 * field, getter and setter per column. It is filled either through the setters or through the full
 * constructor that the DAO's reader calls.
 */
package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * greenDAO Entity.
 */
public class DeliveryConfigureStubEntity implements Serializable {

    /**
     * Null until the row is inserted; the DAO then writes the assigned row id back through setId.
     */
    private Long id;
    /**
     * The primitive fields are written on every insert and update, even when never set, because
     * their columns are NOT NULL; unset ones are stored as 0 or 0.0.
     */
    private int transportType;
    private int carMode;
    private int sizeType;
    private int startPrice;
    private double milRange0;
    private double milPrice0;
    private double milRange1;
    private double milPrice1;
    /**
     * Holds the value matched by the DAO's to-many lookup, which returns every row whose column
     * equals the id passed in; null leaves the column NULL.
     */
    private Long deliveryConfigureStubEntityId;

    public DeliveryConfigureStubEntity() {
    }

    public DeliveryConfigureStubEntity(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the table's column order, so the DAO can pass cursor values by
     * position from offset + 0 through offset + 9.
     */
    public DeliveryConfigureStubEntity(Long id, int transportType, int carMode, int sizeType, int startPrice, double milRange0, double milPrice0, double milRange1, double milPrice1, Long deliveryConfigureStubEntityId) {
        this.id = id;
        this.transportType = transportType;
        this.carMode = carMode;
        this.sizeType = sizeType;
        this.startPrice = startPrice;
        this.milRange0 = milRange0;
        this.milPrice0 = milPrice0;
        this.milRange1 = milRange1;
        this.milPrice1 = milPrice1;
        this.deliveryConfigureStubEntityId = deliveryConfigureStubEntityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public double getMilRange0() {
        return milRange0;
    }

    public void setMilRange0(double milRange0) {
        this.milRange0 = milRange0;
    }

    public double getMilPrice0() {
        return milPrice0;
    }

    public void setMilPrice0(double milPrice0) {
        this.milPrice0 = milPrice0;
    }

    public double getMilRange1() {
        return milRange1;
    }

    public void setMilRange1(double milRange1) {
        this.milRange1 = milRange1;
    }

    public double getMilPrice1() {
        return milPrice1;
    }

    public void setMilPrice1(double milPrice1) {
        this.milPrice1 = milPrice1;
    }

    public Long getDeliveryConfigureStubEntityId() {
        return deliveryConfigureStubEntityId;
    }

    public void setDeliveryConfigureStubEntityId(Long deliveryConfigureStubEntityId) {
        this.deliveryConfigureStubEntityId = deliveryConfigureStubEntityId;
    }

}
