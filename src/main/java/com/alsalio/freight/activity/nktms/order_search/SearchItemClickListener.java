package com.alsalio.freight.activity.nktms.order_search;

import android.view.View;
import android.view.ViewGroup;

import com.alsalio.freight.activity.nktms.NKTMSDetailActivity;
import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.umbra.adapter.ItemAdapter;

/**
 * Opens the detail of the waybill tapped in the search results.
 */
class SearchItemClickListener implements ItemAdapter.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, int position, long id) {
        NKTMSOrderListDTO order = activity.adapter.getItem(position);
        NKTMSDetailActivity.start(activity, order.number, activity.company);
    }
}
