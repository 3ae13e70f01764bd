package com.alsalio.android.user.fragment;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Account;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hears the answer of the login fragment's sign-in: the account goes to LoginSuccessTask, a
 * failure's message to ShowMessageTask.
 */
class ContactEditHost implements ResultListener<RpcResponse> {

    final LoginFragment fragment;

    ContactEditHost(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.runOnUiThread(new LoginSuccessTask(this, (Account) result.getBody()));
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.runOnUiThread(new ShowMessageTask(this, message == null ? "登录失败" : message));
    }
}
