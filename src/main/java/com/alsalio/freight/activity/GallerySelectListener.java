package com.alsalio.freight.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a month in the gallery reloads its totals and its first page.
 */
class GallerySelectListener implements AdapterView.OnItemSelectedListener {

    final TradingRecordActivity activity;

    GallerySelectListener(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.pageNo = 1;
        activity.recordAdapter.reset();
        activity.recordAdapter.refresh();
        activity.hintView.setVisibility(View.GONE);
        activity.loadTotal();
        activity.loadPage();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
