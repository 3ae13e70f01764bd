/*
 * On a long press of a group row, shows a confirm dialog whose positive button deletes that group.
 */
package com.alsalio.freight.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class DriverGroupLongClickListener implements AdapterView.OnItemLongClickListener {

    final DriverGroupCenterListFragment fragment;

    DriverGroupLongClickListener(DriverGroupCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(
            AdapterView<?> parent, View view, int position, long id) {

        final DriverGroupDTO group = (DriverGroupDTO) fragment.adapter.getItem(position);

        // The dialog is built once and kept on the fragment; later presses only swap its positive
        // button, so it deletes the group pressed last.
        if (null == fragment.loadingDialog) {
            fragment.loadingDialog = new ConfirmDialog(fragment.getBaseActivity(), true);
            fragment.loadingDialog.setTitle("删除车队？");
            fragment.loadingDialog.setMessage("若确定，您将无法继续使用该车队");
        }
        fragment.loadingDialog.setPositiveButton("确定", new DriverGroupDeleteListener(this, group));
        fragment.loadingDialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
