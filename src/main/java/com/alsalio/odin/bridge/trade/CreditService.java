/*
 * Declares credit account and bill lookups, paging calls and one repayment, each answered with an
 * RpcResponse. The calls named My take no account number, while their counterparts take an
 * accountNo or a list of them.
 */
package com.alsalio.odin.bridge.trade;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.List;

public interface CreditService {

	/**
	 * Paging here is ordered pageSize then pageNo, the reverse of TradeService, so swapped
	 * arguments still compile.
	 */
	RpcResponse getAllCreditAccountList(int pageSize, int pageNo);

	RpcResponse getAllCreditAccountTotal();

	RpcResponse getCreditAccount(String accountNo);

	RpcResponse getCreditAccounts(List<String> accountNos);

	RpcResponse getCreditAccountWithBills();

	RpcResponse getCreditAccountWithBills(String accountNo);

	RpcResponse getBill(String accountNo, int year, int month);

	/**
	 * months is varargs, so a call may pass none, several, or a String array.
	 */
	RpcResponse getBillsByMonths(String accountNo, String... months);

	RpcResponse getAllBills(String accountNo, int pageSize, int pageNo);

	RpcResponse getUnfinishedOperationRecords(int pageSize, int pageNo);

	RpcResponse getBillOperationRecords(int billId, int pageSize, int pageNo);

	RpcResponse getMyCreditAccount();

	RpcResponse getMyCreditAccountWithBills();

	RpcResponse getMyBill(int year, int month);

	RpcResponse getMyBillsByMonths(String... months);

	RpcResponse getMyAllBills(int pageSize, int pageNo);

	RpcResponse repayBill(int billId, int paymentId, int payType);

	RpcResponse getMyBillWithOperationRecords(int billId, int pageSize, int pageNo, int amountType);

}
