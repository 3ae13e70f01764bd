package com.alsalio.freight.activity.intercity.presenter;

import android.text.TextUtils;

import com.alsalio.freight.activity.intercity.SpContactActivity;
import com.alsalio.normandie.presenter.BasePresenter;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 专线联系方式: checks the contact typed on SpContactActivity before it is handed back.
 */
public class SpContactPresenter extends BasePresenter<SpContactActivity> {

    /**
     * A name and at least one number are needed; a mobile number has 11 digits starting with 1, a
     * landline 7 to 12 digits with an optional area-code dash. Shows a tip and answers false
     * otherwise.
     */
    public boolean checkContact(String name, String mobile, String landline) {
        String tip = null;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            tip = "请填写联系人";
        } else if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(landline)) {
            tip = "请至少填写一个联系电话";
        } else if (!TextUtils.isEmpty(mobile) && !mobile.matches("1\\d{10}")) {
            tip = "请输入正确的11位手机号码";
        } else if (!TextUtils.isEmpty(landline) && !landline.matches("(\\d{3,4}-?)?\\d{7,8}")) {
            tip = "请输入正确的座机号码";
        }
        if (tip != null && getView() != null) {
            getView().showTips(tip);
        }
        return tip == null;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
    }
}
