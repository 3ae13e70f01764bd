/*
 * Confirms deletion of one driver group: closes the dialog, then deletes the group, passing true
 * for type 1 and false for type 2.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.normandie.entity.DriverGroupDTO;

class DriverGroupDeleteListener implements View.OnClickListener {

    final DriverGroupLongClickListener parent;
    final DriverGroupDTO group;

    DriverGroupDeleteListener(DriverGroupLongClickListener parent, DriverGroupDTO group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.loadingDialog.dismiss();
        // Any other type closes the dialog without deleting anything.
        if (group.type == 1) {
            parent.fragment.deleteGroup(group.groupId, true);
        } else if (group.type == 2) {
            parent.fragment.deleteGroup(group.groupId, false);
        }

    }
}
