/*
 * Serializable order entry holding identifiers, title, integer price, a froze value and address
 * nodes; Lombok generates accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.order.dto;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FrozeOrderIndexDTO implements Serializable{

    /**
     * Kept fixed so changes to the class do not reject previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private int id;

    private boolean longDistance;

    private String orderId;

    private String orderNumber;

    private String title;

    private int price;

    private int froze;

    private List<AddressNode> addressList;
}
