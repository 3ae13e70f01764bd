package com.alsalio.freight.activity.nktms.order_search;

import android.view.View;

/**
 * Runs the search with the keyword typed in.
 */
class SearchClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
