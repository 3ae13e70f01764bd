package com.alsalio.android.user.widget;

import android.view.View;

class FilterRowListener implements View.OnClickListener {

    final FilterPopupWindow window;
    final int position;

    FilterRowListener(FilterPopupWindow window, int position) {
        this.window = window;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        window.onRowClick(position);
    }
}
