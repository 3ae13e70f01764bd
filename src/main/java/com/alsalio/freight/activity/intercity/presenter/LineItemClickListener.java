package com.alsalio.freight.activity.intercity.presenter;

import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped line for editing. */
class LineItemClickListener implements AdapterView.OnItemClickListener {

    final SPLinePresenter presenter;

    LineItemClickListener(SPLinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.openLine(position);
    }
}
