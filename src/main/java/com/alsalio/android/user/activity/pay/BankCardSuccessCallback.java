package com.alsalio.android.user.activity.pay;

import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the banks for the bank picker. */
class BankCardSuccessCallback implements PayModule.SuccessCallback {

    final BindBankCardActivity activity;

    BankCardSuccessCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        List<BankEntity> banks = new ArrayList<BankEntity>();
        if (body instanceof List) {
            for (Object item : (List<?>) body) {
                if (item instanceof BankEntity) {
                    banks.add((BankEntity) item);
                }
            }
        }
        activity.banks = banks.toArray(new BankEntity[banks.size()]);
    }
}
