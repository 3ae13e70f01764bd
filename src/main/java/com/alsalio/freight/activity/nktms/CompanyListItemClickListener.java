/*
 * Routes taps in the company list. Row 0 opens the general invoice screen through
 * InvoiceActivity.createIntent. Any other row opens the invoice screen for the company stored at
 * that same index in the activity's companyList.
 */
package com.alsalio.freight.activity.nktms;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.freight.activity.InvoiceActivity;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.umbra.adapter.ItemAdapter;

class CompanyListItemClickListener implements ItemAdapter.OnItemClickListener {
    final CompanyListActivity activity;

    CompanyListItemClickListener(final CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup group, View v, int position, long id) {
        if (position == 0) {
            Intent intent = InvoiceActivity.createIntent(activity);
            activity.startActivity(intent);
        } else{
            // The tapped position is used directly as the index into companyList, and the element
            // is cast to NKTMSCompany.
            NKTMSInvoiceActivity.start(activity , (NKTMSCompany) activity.companyList.get(position));
        }
    }
}
