package com.alsalio.android.user.activity.pay;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.service.trade.wallet.dto.BankAccountDTO;

/**
 * The bind state of the user's bank account: shown as it is; with none bound the form opens with
 * the user's name and the banks and cities load for the pickers.
 */
class BindStateCallback implements HessianCallback {

    final BindBankCardActivity activity;

    BindStateCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.hideProgress2();
        if (activity.isFinishing()) {
            return;
        }
        if (body instanceof BankAccountDTO && ((BankAccountDTO) body).getStatus() != 0) {
            BankAccountDTO account = (BankAccountDTO) body;
            activity.state = account.getStatus();
            activity.bankCity = account.getBranchCity() == null ? "" : account.getBranchCity();
            activity.showBindState(account.getBank(), account.getCardNumber(), account.getUserName(),
                    account.getBranchName(), account.getBranchCity());
        } else {
            activity.state = 0;
            FreightEntity freight = BizManager.getInstance().getUserModule().getFreightEntity();
            activity.showBindState("", "", freight == null || freight.getUserName() == null ? "" : freight.getUserName(), "", "");
        }
        if (activity.banks == null) {
            activity.loadBankCards();
        }
        if (activity.cities == null) {
            activity.loadCities();
        }
    }

    @Override
    public void onFailed(String message) {
        activity.hideProgress2();
        activity.showTip(message == null ? "获取绑定银行卡信息失败" : message);
    }
}
