/*
 * Declares wallet operations for users named by uid: account and bank card binding, lookup,
 * checking and removal, cash withdrawal, offline recharge, wallet details and a batch account
 * listing for several drivers. Requests with many fields travel as DTOs, while simpler ones take a
 * uid and scalar arguments. Every method returns an RpcResponse, so the signatures do not fix the
 * payload type.
 */
package com.alsalio.service.trade.wallet;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.trade.wallet.dto.BankAccountDTO;
import com.alsalio.service.wallet.dto.BindBankCardDTO;
import com.alsalio.service.wallet.dto.CashWithdrawalDTO;
import com.alsalio.service.wallet.dto.CheckBankCardDTO;
import com.alsalio.sf.lang.data.PageRequest;

import java.util.List;

public abstract interface FreightWalletService
{
  public abstract RpcResponse updateAccountBindStatus(String uid, String account);

  public abstract RpcResponse changeNameOrCity(String uid, String name, int cityCode);

  public abstract RpcResponse cashWithdrawal(CashWithdrawalDTO cashWithdrawalDTO);

  public abstract RpcResponse getWalletDetail(String uid);

  public abstract RpcResponse getWithDrawalInfo(String uid);

  public abstract RpcResponse getBankList();

  public abstract RpcResponse bindBankCard(BindBankCardDTO bindBankCardDTO);

  public abstract RpcResponse getBankCard(String uid);

  public abstract RpcResponse checkBankCard(CheckBankCardDTO checkBankCardDTO);

  public abstract RpcResponse deleteBankCard(String uid, String cardNumber);

  public abstract RpcResponse getBankAccount(String uid);

  public abstract RpcResponse bindBankAccount(BankAccountDTO bankAccountDTO);

  /**
   * amount is an int, like the int amounts in the recharge and payroll DTOs.
   */
  public abstract RpcResponse offlineRecharge(String uid, int amount, String note);

  public abstract RpcResponse getShipperWalletDetail(String uid, PageRequest pageRequest);

  public abstract RpcResponse getDriverAccountList(List<String> uids);
}
