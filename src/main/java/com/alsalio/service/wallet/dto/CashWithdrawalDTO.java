package com.alsalio.service.wallet.dto;

import java.io.Serializable;

/**
 * 提现 request of FreightWalletService.cashWithdrawal.
 */
public class CashWithdrawalDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
