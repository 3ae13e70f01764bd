/*
 * Holds one delivery-job history entry as a serializable record; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.dedicated.dto;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;

@Data
public class DeliveryJobHistoryDTO implements Serializable{

    /**
     * A fixed version id lets Java serialization accept instances written by builds with
     * compatible fields.
     */
    private static final long serialVersionUID = 1L;

    private String specialLineId;
    private String deliveryJobId;
    private AddressNode sourcePosition;
    private AddressNode targetPosition;
    private int orderTotal;
    private int priceTotal;
    private int departureTime;
    private String driverName;
    private String driverUid;
    private String carNumber;
    private int operate;
}
