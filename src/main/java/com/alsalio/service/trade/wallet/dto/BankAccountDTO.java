package com.alsalio.service.trade.wallet.dto;

import java.io.Serializable;

/**
 * 银行账户 bound through FreightWalletService.bindBankAccount.
 */
public class BankAccountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
