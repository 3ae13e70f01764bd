/*
 * Builds a confirm dialog that explains frozen balance amounts. It hides the title and cancel
 * button and leaves a single confirm button wired to close it.
 */
package com.alsalio.android.user.activity;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class FreezeInfoClickListener implements View.OnClickListener {
    final BalanceFreezeActivity activity;

    FreezeInfoClickListener(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final ConfirmDialog dialog = new ConfirmDialog(activity, true);
        dialog.setTitleVisibility(View.GONE);
        dialog.setCancelVisibility(View.GONE);
        dialog.setMessage("冻结金额，货主要求代收货款和运费的订单，会从用户各个资金账户中冻结相应金额。");
        // The dismiss listener gets this exact dialog instance, so tapping confirm closes this
        // dialog and no other.
        dialog.setConfirmButton("确定", new DialogDismissListener(this, dialog));
    }
}
