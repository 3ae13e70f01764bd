/*
 * Declares wallet, income and expense, withdrawal, deposit, bank card and payment-type calls. All
 * of them except getPaymentServiceCharge, which returns a CollectDTO, answer with an RpcResponse.
 * Month-scoped calls take year and month as ints, and every list call takes pageNo before
 * pageSize.
 */
package com.alsalio.odin.bridge.trade;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.CollectDTO;
import com.alsalio.odin.bridge.trade.dto.request.AvailPaymentTypeListRequestDTO;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;

public interface TradeService {

	RpcResponse getWalletData();

	RpcResponse getWalletAvailableAmount();

	RpcResponse getExpensesAroundMonthTotal(int year, int month);

	RpcResponse getIncomeAroundMonthTotal(int year, int month);

	/**
	 * final on interface parameters does not bind implementers, which may declare them without it.
	 */
	RpcResponse getExpensesCountAroundMonth(final int year, final int month);

	RpcResponse getIncomeCountAroundMonth(final int year, final int month);

	RpcResponse getExpensesAroundMonthList(int year, int month, int pageNo, int pageSize);

	RpcResponse getIncomeAroundMonthList(int year, int month, int pageNo, int pageSize);

	RpcResponse getIncomeAndExpensesCount(int duration);

	RpcResponse getIncomeAndExpensesList(int duration, int pageNo, int pageSize);

	RpcResponse getWithdrawData();

	RpcResponse getWithdrawTotal();

	RpcResponse getWithdrawList(int pageNo, int pageSize);

	CollectDTO getPaymentServiceCharge(String tradeNo, Integer companyId);

	RpcResponse getAvailPaymentTypeList(AvailPaymentTypeListRequestDTO availPaymentTypeListRequestDTO);

	RpcResponse getAvailRepayTypeList();

	RpcResponse getBindedBankCardAndWithdrawData();

	/**
	 * amount is an int here and in both deposit calls, so no fractional value can be passed.
	 */
	RpcResponse doWithdraw(String payPwd, int amount);

	/**
	 * doDeposit and doDepositV2 share the first four argument types. V2 passes orderNo where the
	 * first passes tradeNo and adds numType last.
	 */
	RpcResponse doDeposit(int operatorId, int amount, String paymentType, String tradeNo, int clientType);

	RpcResponse listFund(int direction, int inOutType, int pageNo, int pageSize);

	RpcResponse isAllowToAcceptOrder(int uid, int priority, int type);

	RpcResponse getPriceMarkupHistory(final String orderNo);

	RpcResponse getAvailPaymentTypeListForPriceMarkup(final String orderNo, final int code);

	RpcResponse doDepositV2(int operatorId, int amount, String paymentType, String orderNo, int clientType, int numType);

	RpcResponse removeBindedBankCard(String payPwd);

	RpcResponse getBankList();

	RpcResponse getWithdrawInfoList(int pageNo, int pageSize);

	RpcResponse doBindBankCard(BindBankCardRequestDTO bindBankCardRequestDTO);

	RpcResponse setSupportAccountTermByUid(boolean support);

	RpcResponse getBindedBankCard();

	RpcResponse cardAuthenticate(String cardNo);

	RpcResponse getShipperIncomeFundList(int yearNo, int monthNo, int pageNo, int pageSize);

	RpcResponse getWalletDataWithCredit();

	RpcResponse getOrderMoneyDetail(String orderNo);

}
