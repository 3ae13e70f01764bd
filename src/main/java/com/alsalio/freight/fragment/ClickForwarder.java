package com.alsalio.freight.fragment;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final GroupOpenDialogClickListener wrapper;

    ClickForwarder(GroupOpenDialogClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the group opens, using the group selected earlier and the
        // name this listener holds.
        wrapper.parent.fragment.dialog.close();
        wrapper.parent.fragment.openGroup(wrapper.parent.fragment.selectedGroup, wrapper.name);
    }
}
