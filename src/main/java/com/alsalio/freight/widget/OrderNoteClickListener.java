/*
 * Click listener for the order note view; its onClick does nothing and the held view is never
 * used.
 */
package com.alsalio.freight.widget;

import android.view.View;

/**
 * 点击备注事件，目前不做处理
 */
class OrderNoteClickListener implements View.OnClickListener {

    final OrderNoteView view;

    OrderNoteClickListener(OrderNoteView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }

}
