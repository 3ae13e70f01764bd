/*
 * Shows the fragment's shared confirm dialog with a title and no message, and sets its positive
 * button to a ClickForwarder wrapping this listener.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class GroupOpenDialogClickListener implements View.OnClickListener {

    final DriverGroupListPremissionFragment.TeamAdapter parent;
    final String name;
    GroupOpenDialogClickListener(DriverGroupListPremissionFragment.TeamAdapter parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void onClick(View v) {

        // The title and hidden message are set only when the dialog is first created here; a
        // dialog that already exists keeps its current text.
        if (null == parent.fragment.loadingDialog) {
            parent.fragment.loadingDialog = new ConfirmDialog(parent.fragment.getBaseActivity(), true);
            parent.fragment.loadingDialog.setTitle("确定不对其开放你的车队？");
            parent.fragment.loadingDialog.setMessageVisibility(View.GONE);
        }

        parent.fragment.loadingDialog.setPositiveButton("确定", new ClickForwarder(this));

        parent.fragment.loadingDialog.show();
    }
}
