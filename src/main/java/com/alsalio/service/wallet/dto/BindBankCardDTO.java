package com.alsalio.service.wallet.dto;

import java.io.Serializable;

/**
 * 绑定银行卡 request of FreightWalletService.bindBankCard.
 */
public class BindBankCardDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
