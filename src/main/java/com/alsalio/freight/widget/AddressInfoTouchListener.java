/*
 * Forwards every touch on its view to the widget's handlePlusTouch and returns that result, so the
 * widget decides whether the event is consumed.
 */
package com.alsalio.freight.widget;

import android.view.MotionEvent;
import android.view.View;

// 触摸事件转交给地址控件处理
class AddressInfoTouchListener implements View.OnTouchListener {

    final AddressInfoWidget widget;

    AddressInfoTouchListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return widget.handlePlusTouch(event);
    }

}
