/*
 * Removes one intermediate address view from the order form and hides the container once no
 * address views remain.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.widget.MiddleAddressInfoView;

class MiddleAddressRemoveListener implements View.OnClickListener {

    final CustomOrderBaseFragment fragment;
    final MiddleAddressInfoView view;

    MiddleAddressRemoveListener(CustomOrderBaseFragment fragment, MiddleAddressInfoView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.getMiddleAddressLayout().removeView(this.view);
        // Checked after removal, so removing the only child leaves a count of 0 and hides the
        // layout.
        if (fragment.getMiddleAddressLayout().getChildCount() == 0) {
            fragment.getMiddleAddressLayout().setVisibility(View.GONE);
        }
    }
}
