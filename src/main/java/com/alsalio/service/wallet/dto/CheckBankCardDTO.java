package com.alsalio.service.wallet.dto;

import java.io.Serializable;

/**
 * 校验银行卡 request of FreightWalletService.checkBankCard.
 */
public class CheckBankCardDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
