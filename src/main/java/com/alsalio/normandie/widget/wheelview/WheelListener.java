package com.alsalio.normandie.widget.wheelview;

/** Hears the item a wheel comes to rest on. */
public interface WheelListener {
    void onSelected(WheelView wheel, int index);
}
