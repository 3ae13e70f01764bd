package com.alsalio.normandie.biz.account;

import android.content.Context;
import com.alsalio.android.http.user.Advice;
import com.alsalio.android.http.user.AdviceList;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.config.NetworkSwitcher;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.trade.TradeService;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.v1.AuthCodeService;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 账户模块: account kinds (balance, salary), income details, verify codes, advices and recommendations.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class AccountModule {

    /** Request code of a verify code sent by SMS. */
    public static final int REQUEST_AUTH_CODE = 0x2101;

    /** Request code of a verify code read out by phone call. */
    public static final int REQUEST_VOICE_CODE = 0x2102;

    /** Seconds a verify code stays valid. */
    public static final int AUTH_CODE_EXPIRY = 120;

    /** Asks the server to send a verify code of the type (1: login, 3: password) to the phone by SMS. */
    public void requestAuthCode(int codeType, String phone, ResultListener<RpcResponse> callback) {
        ServiceCallTask call = new ServiceCallTask("createAuthCode", AuthCodeService.class,
                new Object[]{phone, codeType, AUTH_CODE_EXPIRY});
        new BizSubmitTask(call, callback).submit(REQUEST_AUTH_CODE);
    }

    /** Asks the server to read the verify code of the type to the phone by a call. */
    public void requestVoiceCode(int codeType, String phone, ResultListener<RpcResponse> callback) {
        ServiceCallTask call = new ServiceCallTask("retriveAuthCodeByVoice", AuthCodeService.class,
                new Object[]{phone, codeType});
        new BizSubmitTask(call, callback).submit(REQUEST_VOICE_CODE);
    }

    /**
     * Fetches a page of the user's feedback history, newest first: skip offset entries, then up to
     * limit. The listener is told on the request's thread.
     */
    public void loadAdvices(int offset, int limit, RequestListener listener) {
        try {
            AdviceList request = new AdviceList(NetworkSwitcher.getInstance().getServerUrl("gate"));
            AdviceList.QueryParameter parameter = new AdviceList.QueryParameter();
            parameter.skip = offset;
            parameter.limit = limit;
            request.setBody(parameter);
            request.setContext(AbsApplication.instance);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }

    /** Sends an advice (意见反馈); the listener is told on the request's thread. */
    public void submitAdvice(Context context, String content, RequestListener listener) {
        try {
            Advice request = new Advice(NetworkSwitcher.getInstance().getServerUrl("gate"));
            Advice.QueryParameter parameter = new Advice.QueryParameter();
            parameter.content = content;
            request.setBody(parameter);
            request.setContext(context);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }

    /** 余额账户: the wallet of a shipper holds a balance. */
    public boolean isBalanceAccount() {
        return BizManager.getInstance().getUserModule().isFreightUser();
    }

    /** 工资账户: the wallet of a driver holds their pay. */
    public boolean isSalaryAccount() {
        return BizManager.getInstance().getUserModule().isDriver();
    }

    /**
     * 交易明细: one page (from 1) of the user's income and expenses over the duration (the
     * server's duration code); the listener gets a list of IncomeAndExpensesIndexDTO.
     */
    public void queryIncomeDetails(int duration, int page, int size, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("getIncomeAndExpensesList", TradeService.class, new Object[]{duration, page, size});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }
}
