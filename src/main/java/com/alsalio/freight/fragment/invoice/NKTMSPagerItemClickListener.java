/*
 * Opens the detail screen for a tapped row of the NKTMS order list, taking the order from the
 * fragment's adapter by position and the company from the host activity.
 */
package com.alsalio.freight.fragment.invoice;

import android.view.View;
import android.view.ViewGroup;

import com.alsalio.freight.activity.nktms.NKTMSDetailActivity;
import com.alsalio.freight.activity.nktms.NKTMSInvoiceActivity;
import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.umbra.adapter.ItemAdapter;

class NKTMSPagerItemClickListener implements ItemAdapter.OnItemClickListener {
    final NKTMSPagerItemFragment fragment;

    NKTMSPagerItemClickListener(NKTMSPagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, int position, long id) {
        // The cast expects every adapter item to be an NKTMSOrderListDTO, and position must index
        // into the adapter's item list.
        NKTMSOrderListDTO order = (NKTMSOrderListDTO) fragment.adapter.getItems().get(position);
        // The host activity must be an NKTMSInvoiceActivity, or this cast fails at click time.
        NKTMSDetailActivity.start(fragment.getActivity(), order.number, ((NKTMSInvoiceActivity) fragment.getActivity()).company);
    }
}
