/*
 * Carries the ids of a published special line and its delivery job, both kept as strings.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import lombok.Data;

import java.io.Serializable;

@Data
public class SpecialLinePublishResponseDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String specialLineId;
    private String deliveryJobId;
}
