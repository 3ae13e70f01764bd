/*
 * Describes one line between two cities with its departure time; the card response lists these in
 * its city field.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import lombok.Data;

import java.io.Serializable;

@Data
public class SpecialLineWithCityResponseDTO implements Serializable {
    private String lineId;
    private String sourceCity;
    private String targetCity;
    private int departureTime;
}
