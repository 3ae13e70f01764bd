/*
 * Serializable withdrawal record with Lombok accessors; it declares no serialVersionUID, so Java
 * derives one from the class structure.
 */
package com.alsalio.odin.bridge.trade.dto.response;

import lombok.Data;

import java.io.Serializable;

@Data
public class WithdrawRecordResponseDTO implements Serializable
{
    private int withdrawTime;

    private String bankName;

    private String status;

    private int amount;
}
