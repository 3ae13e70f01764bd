/*
 * Serializable data holder for one member company: identity, pictures, contact address, profile
 * text, order total and score.
 */
package com.alsalio.odin.bridge.ttms.dto.entity;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class TtmsMemberEntity implements Serializable {
    private String uid;
    private String shopPicture;
    private String companyName;
    
    private AddressNode contact;
    private String     profile;
    private String       logo;

    /**
     * Primitive fields default to zero when never set, unlike the null of the object fields.
     */
    private int        totalOrders;
    private double     score;
}
