/*
 * Forwards every touch on its view to the widget's handleMinusTouch and returns that result, so
 * the widget decides whether the event is consumed.
 */
package com.alsalio.freight.widget;

import android.view.MotionEvent;
import android.view.View;

// 触摸事件转交给地址控件处理
class AddressInfoSecondTouchListener implements View.OnTouchListener {

    final AddressInfoWidget widget;

    AddressInfoSecondTouchListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return widget.handleMinusTouch(event);
    }

}
