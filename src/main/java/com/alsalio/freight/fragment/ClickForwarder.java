package com.alsalio.freight.fragment;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final GroupOpenDialogClickListener wrapper;

    ClickForwarder(GroupOpenDialogClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the member (the uid this listener holds) leaves the team's
        // group.
        wrapper.parent.fragment.loadingDialog.close();
        wrapper.parent.fragment.deleteMember(wrapper.name, wrapper.parent.fragment.groupId);
    }
}
