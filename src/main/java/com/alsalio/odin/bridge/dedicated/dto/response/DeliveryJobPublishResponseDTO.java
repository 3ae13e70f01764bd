/*
 * Serializable response holding the two string identifiers returned when a delivery job is
 * published, with Lombok generating accessors.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 发布货源接口响应DTO
 */
@Data
public class DeliveryJobPublishResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发布成功的专线货源ID
     */
    private String specialLineId;

    /**
     * DeliveryJobId
     */
    private String deliveryJobId;

}
