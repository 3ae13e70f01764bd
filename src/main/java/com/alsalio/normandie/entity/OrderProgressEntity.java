/*
 * Serializable record of one order progress step; parseToLongHoalOrder copies created, event,
 * hasDetail, notes, ids, status and active into it from the DTO.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class OrderProgressEntity implements Serializable{

    public int created;
    public String event;
    public boolean hasDetail;
    public String notes;
    public String orderId;
    public String parentOrderId;
    public int status;

    public int fontColor;
    public int backgroundColor;
    public int stateImageRes;

    public String mainNotes;
    public String mainEvent;
    public boolean active;
}
