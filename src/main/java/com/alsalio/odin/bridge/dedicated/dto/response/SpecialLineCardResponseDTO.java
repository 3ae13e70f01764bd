/*
 * Holds a special line's name, a contact's name, phone and address, and a list of source and
 * target city pairs.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SpecialLineCardResponseDTO implements Serializable {
	private String specialLineName; //专线名称
	private List<SpecialLineWithCityResponseDTO> cityName;//始发城市 目的城市
	private String userName;
	private String phone;
	private String address;
}
