package com.alsalio.normandie.biz.pay;

import com.alsalio.android.http.account.PayOrder;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.biz.trade.callback.TradeRecordCallback;
import com.alsalio.normandie.biz.trade.callback.TradeSummaryCallback;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.adapter.JsonResultAdapter;
import com.alsalio.service.trade.freight.FreightService;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.trade.CreditService;
import com.alsalio.odin.bridge.trade.TradeService;
import com.alsalio.odin.bridge.trade.dto.request.AvailPaymentTypeListRequestDTO;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.tms.PayOrderCollectionRequest;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.service.activity.recharge.service.RechargeActivityService;
import com.alsalio.service.trade.recharge.RechargeService;
import com.alsalio.service.trade.wallet.FreightWalletService;
import com.alsalio.service.trade.wallet.dto.BankAccountDTO;
import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;
import com.alsalio.service.trade.recharge.dto.RechargeDTO;
import com.umbra.common.bridge.listener.ResponseListener;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.bridge.listener.ResultListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易、支付与钱包模块: the wallet, payments, bank cards and trading records. Screens that
 * show the wallet register a handler under their request code; each wallet answer reaches the
 * query's callback and every registered handler.
 */
public class PayModule {

    /** Request code of a wallet query, as its callback gets it. */
    public static final int QUERY_WALLET = 4112;

    /** Request codes of the trading records and summaries. */
    static final int QUERY_TRADE_RECORDS = 4113;
    static final int QUERY_TRADE_SUMMARY = 4114;
    public static final int QUERY_WAIT_AMT = 4113;
    public static final int QUERY_BALANCE = 4114;

    /** Request codes of the account, recharge promotion and recharge calls. */
    public static final int QUERY_ACCOUNT = 4115;
    public static final int QUERY_RECHARGE_ACTIVITIES = 4116;
    public static final int RECHARGE = 4117;
    static final int QUERY_BANK_ACCOUNT = 4118;
    static final int QUERY_BANKS = 4119;
    static final int BIND_BANK_ACCOUNT = 4120;

    /** The recharge channels (RechargeDTO.rechargeType). */
    public static final String RECHARGE_ALIPAY = "alipay";
    public static final String RECHARGE_UNIONPAY = "unionpay";
    public static final String RECHARGE_WXPAY = "wxpay";

    /** The key of the recharge's fund id in a WeChat prepay map. */
    public static final String FUND_ID = "fundId";

    private final AlipayHelper payHelper = new AlipayHelper();
    private final UnionPayHelper unionPayHelper = new UnionPayHelper();
    private final WeixinPayHelper weixinPayHelper = new WeixinPayHelper();

    private final Map<Integer, WeakReference<ResultListener<Object>>> handlers =
            new HashMap<Integer, WeakReference<ResultListener<Object>>>();

    /** Registers the handler for wallet answers under code; it replaces the one there. */
    public synchronized void registerHandler(int code, ResultListener<Object> handler) {
        handlers.put(code, new WeakReference<ResultListener<Object>>(handler));
    }

    synchronized Map<Integer, ResultListener<Object>> liveHandlers() {
        Map<Integer, ResultListener<Object>> live = new HashMap<Integer, ResultListener<Object>>();
        for (Map.Entry<Integer, WeakReference<ResultListener<Object>>> entry : handlers.entrySet()) {
            ResultListener<Object> handler = entry.getValue().get();
            if (handler != null) {
                live.put(entry.getKey(), handler);
            }
        }
        return live;
    }

    /**
     * Queries the wallet of the signed-in user (the server knows them by their token); the
     * answer is a WalletDataDTO. Nothing is asked without a uid.
     */
    public void queryWallet(String uid, ResultListener<Object> callback) {
        if (uid == null) {
            return;
        }
        ServiceCallTask call = new ServiceCallTask("getWalletData", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new WalletResultListener(this, callback)).submit(QUERY_WALLET);
    }

    /** 等待计费: the waiting-time amount of the order (FreightService), as {"state":0,"data":{...}}. */
    public void queryWaitAmt(String orderId, RequestListener listener) {
        ServiceCallTask call = new ServiceCallTask("getTradeFreightWaitAmt", FreightService.class, new Object[]{orderId});
        new BizSubmitTask(call, new ResponseCallbackAdapter(new JsonResultAdapter(listener))).submit(QUERY_WAIT_AMT);
    }

    /** 账户余额: the user's wallet (WalletDataDTO), as {"state":0,"data":{...}}. */
    public void queryBalance(String uid, RequestListener listener) {
        ServiceCallTask call = new ServiceCallTask("getWalletData", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(new JsonResultAdapter(listener))).submit(QUERY_BALANCE);
    }

    /** 创建支付 (/v2/wallet/pay): amounts in the wallet's unit; the listener gets the JSON answer. */
    public void createPayment(int payType, String orderId, String title, String alipayAmount,
                              String walletAmount, String usage, RequestListener listener) {
        try {
            PayOrder request = new PayOrder(NetworkSwitcher.getInstance().getServiceUrl("freight"));
            PayOrder.QueryParameter parameter = new PayOrder.QueryParameter();
            parameter.payType = payType;
            parameter.orderId = orderId;
            parameter.title = title;
            parameter.alipay_amount = alipayAmount;
            parameter.wallet_amount = walletAmount;
            parameter.usage = usage;
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }

    /**
     * 支付运费: pays the order's freight (fen) from the wallet (/v2/wallet/pay); the listener
     * hears onSuccess with the JSON answer, or onError.
     */
    public void payOrder(String uid, int amount, String orderNumber, String couponIds,
                         com.umbra.bridge.listener.IEventListener listener) {
        String value = String.valueOf(amount);
        createPayment(PayOrder.PAY_TYPE_WALLET, orderNumber, "运费", "0", value, value, new PayEventListener(listener));
    }

    /** 加价: raises the order's price by price (元); the listener hears the answer under requestCode. */
    public void addPrice(ResultListener<Object> listener, int requestCode, String orderId, int price) {
        ServiceCallTask call = new ServiceCallTask("priceMarkup", OrderService.class, new Object[]{orderId, price});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** One page (from 1) of the user's credit (快花) bills, newest first; the listener gets a list of CreditBillDTO. */
    public void queryCreditBills(int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getMyAllBills", CreditService.class, new Object[]{size, page});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /**
     * One page (from 1) of the user's income and expenses over the duration (the server's
     * duration code, 2 for the credit account); the listener gets a list of IncomeAndExpensesIndexDTO.
     */
    public void queryIncomeAndExpenses(int duration, int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getIncomeAndExpensesList", TradeService.class, new Object[]{duration, page, size});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** The ways a credit bill can be repaid; the listener gets the list of the server. */
    public void queryPaymentTypes(int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getAvailRepayTypeList", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** The user's credit (快花) account with its recent bills; the listener gets a CreditAccountWithBillsResponseDTO. */
    public void queryCreditAccount(int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getMyCreditAccountWithBills", CreditService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** One page (from 1) of a credit bill's operation records; the listener gets a CreditBillWithOperationRecordsResponseDTO. */
    public void queryBillRecords(int billId, int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getMyBillWithOperationRecords", CreditService.class, new Object[]{billId, size, page, 0});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** One page (from 1) of the month's income records; the callback gets TradeEntity rows. */
    public void queryInTradeRecords(int page, int size, int year, int month, TradeRecordCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getIncomeAroundMonthList", TradeService.class, new Object[]{year, month, page, size});
        new BizSubmitTask(call, new TradeRecordListener(callback, month)).submit(QUERY_TRADE_RECORDS);
    }

    /** One page (from 1) of the month's expense records; the callback gets TradeEntity rows. */
    public void queryOutTradeRecords(int page, int size, int year, int month, TradeRecordCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getExpensesAroundMonthList", TradeService.class, new Object[]{year, month, page, size});
        new BizSubmitTask(call, new TradeRecordListener(callback, month)).submit(QUERY_TRADE_RECORDS);
    }

    /** The month's income summary (orders, amount, online amount). */
    public void queryInTradeSummary(int year, int month, TradeSummaryCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getIncomeCountAroundMonth", TradeService.class, new Object[]{year, month});
        new BizSubmitTask(call, new TradeSummaryListener(callback)).submit(QUERY_TRADE_SUMMARY);
    }

    /** The month's expense summary (orders, amount, online amount). */
    public void queryOutTradeSummary(int year, int month, TradeSummaryCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getExpensesCountAroundMonth", TradeService.class, new Object[]{year, month});
        new BizSubmitTask(call, new TradeSummaryListener(callback)).submit(QUERY_TRADE_SUMMARY);
    }

    /** Repays the amount of a credit bill from the payment source (payType). */
    public void repayBill(int billId, int amount, int payType, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("repayBill", CreditService.class, new Object[]{billId, amount, payType});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /**
     * The ways the order can be paid (balance, term account, credit) with the amount each has
     * free; the listener gets a list of AvailPaymentTypeDTO. carrierUid is the special line's
     * carrier for an intercity order, else null.
     */
    public void queryAvailablePaymentTypes(OrderEntity order, String carrierUid, ResultListener<Object> listener, int requestCode) {
        AvailPaymentTypeListRequestDTO request = new AvailPaymentTypeListRequestDTO();
        request.setCarrierUid(carrierUid);
        request.setTransportPrice((int) order.getPrice());
        request.setCollectTransportPrice(order.getCollectionFreightAmount());
        request.setCollectMoney(order.getCollectionAmount());
        request.setCouponAmount(order.getCoupon_price());
        request.setOrderType(String.valueOf(order.getLineType()));
        ServiceCallTask call = new ServiceCallTask("getAvailPaymentTypeList", TradeService.class, new Object[]{request});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** One page (from 1) of the user's withdrawals; the listener gets a list of WithdrawRecordResponseDTO. */
    public void queryWithdrawRecords(int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getWithdrawList", TradeService.class, new Object[]{page, size});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }
    /** 支付宝 payments. */
    public AlipayHelper getPayHelper() {
        return payHelper;
    }

    /** 银联 payments. */
    public UnionPayHelper getUnionPayHelper() {
        return unionPayHelper;
    }

    /** 微信 payments. */
    public WeixinPayHelper getWeixinPayHelper() {
        return weixinPayHelper;
    }

    /**
     * 账户信息: the wallet of the signed-in user (the server knows them by their token); the
     * listener gets a WalletDataDTO.
     */
    public void fetchAccountInfo(String uid, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getWalletData", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(QUERY_ACCOUNT);
    }

    /** 充送活动: the recharge promotions of the city; the listener gets a RechargeActivityDTO. */
    public void queryRechargeActivities(int cityCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getRechargeActivityByCity", RechargeActivityService.class, new Object[]{cityCode});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(QUERY_RECHARGE_ACTIVITIES);
    }

    /**
     * 充值: opens a recharge of amount (元) through the channel (RECHARGE_*) for the signed-in
     * user in the chosen city. The listener gets the recharge's fund id with what the channel
     * pays with: an AlipayRechargeRequestDTO (fund id and value: Alipay's signed order string, or
     * UnionPay's tn) or, for WeChat, a WxpayRechargeRequestDTO (the prepay map, fund id under FUND_ID).
     */
    public void recharge(int amount, String rechargeType, ResultListener<Object> listener) {
        RechargeDTO request = new RechargeDTO();
        request.setUid(BizManager.getInstance().getUserModule().getUid());
        request.setAmt(amount);
        String cityCode = BizManager.getInstance().getLocationModule().getCityCode();
        request.setCityCode(cityCode != null && cityCode.matches("\\d+") ? Integer.parseInt(cityCode) : 0);
        request.setRechargeType(rechargeType);
        ServiceCallTask call = new ServiceCallTask("recharge", RechargeService.class, new Object[]{request});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(RECHARGE);
    }

    /**
     * 代收货款服务费: the collection and guarantee (保付) charges of the special line when the
     * order collects collectAmount (元) for the shipper; the listener gets a PayOrderCollectionResult.
     */
    public void queryCollectionPayInfo(String specialLineId, int collectAmount, ResponseListener<Object> listener, int requestCode) {
        OkHttpRequestTask task = new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl());
        task.setRequest(new PayOrderCollectionRequest(specialLineId, collectAmount > 0 ? 1 : 0)).submit(requestCode);
    }

    /** The banks a card can be bound at; the listener gets a list of BankEntity. */
    public void requestBankList(int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getBankList", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 提现信息: the bound card and the withdraw limits; the listener gets a WithdrawDataDTO. */
    public void requestWithdrawData(int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getWithdrawData", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 提现: withdraws amount (元) to the bound card; payPwd is the password as the user typed it, transformed. */
    public void requestWithdraw(String payPwd, int amount, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("doWithdraw", TradeService.class, new Object[]{payPwd, amount});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** The card bound to the user's wallet; the listener gets a BankCardEntity (null when none). */
    public void queryBankCard(int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getBindedBankCard", TradeService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 绑定银行卡: binds the card of the request to the user's wallet. */
    public void bindBankCard(BindBankCardRequestDTO request, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("doBindBankCard", TradeService.class, new Object[]{request});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 解绑银行卡: removes the user's card of that number (its password was checked before); the listener gets a Boolean. */
    public void unbindBankCard(String cardNumber, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("deleteBankCard", FreightWalletService.class,
                new Object[]{BizManager.getInstance().getUserModule().getUid(), cardNumber});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 短信验证: confirms the card binding with the SMS code sent to the card's phone; the listener gets a Boolean. */
    public void validateBindSms(String smsCode, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("cardAuthenticate", TradeService.class, new Object[]{smsCode});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** Hears the body of a successful answer. */
    public interface SuccessCallback {
        void onSuccess(Object body);
    }

    /** Hears why a call failed. */
    public interface ErrorCallback {
        void onError(String message);
    }

    /** 银行账户 (the older wallet): the user's bank account and its bind state; the callback gets a BankAccountDTO (null when none). */
    public void getBindInfo(String uid, HessianCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getBankAccount", FreightWalletService.class, new Object[]{uid});
        new BizSubmitTask(call, new ResponseCallbackAdapter(new HessianResultListener(callback))).submit(QUERY_BANK_ACCOUNT);
    }

    /** The banks of the older wallet; success gets a list of BankEntity. */
    public void getBankList(SuccessCallback success, ErrorCallback error) {
        ServiceCallTask call = new ServiceCallTask("getBankList", FreightWalletService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(new SplitResultListener(success, error))).submit(QUERY_BANKS);
    }

    /** 提交绑定申请 (the older wallet): binds the account for review; the callback gets the server's answer. */
    public void bindBankCard(String uid, String cardNumber, String bank, String userName, String branchName,
                             String branchCity, HessianCallback callback) {
        BankAccountDTO account = new BankAccountDTO();
        account.setUid(uid);
        account.setCardNumber(cardNumber);
        account.setBank(bank);
        account.setUserName(userName);
        account.setBranchName(branchName);
        account.setBranchCity(branchCity);
        ServiceCallTask call = new ServiceCallTask("bindBankAccount", FreightWalletService.class, new Object[]{account});
        new BizSubmitTask(call, new ResponseCallbackAdapter(new HessianResultListener(callback))).submit(BIND_BANK_ACCOUNT);
    }
}
