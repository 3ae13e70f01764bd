package com.alsalio.android.user.fragment;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The contact was saved: the editor closes (ContactEditDoneTask after an edit,
 * ContactEditFinishTask after an add); else the message shows.
 */
class ContactSaveCallback implements ResultListener<RpcResponse> {

    final ContactEditFragment fragment;

    final boolean edited;

    ContactSaveCallback(ContactEditFragment fragment, boolean edited) {
        this.fragment = fragment;
        this.edited = edited;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showTips("保存成功");
        fragment.runOnUiThread(edited ? new ContactEditDoneTask(fragment) : new ContactEditFinishTask(fragment));
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getBaseActivity().dismissProgressDialog();
        fragment.showTips(message == null ? "保存失败" : message);
    }
}
