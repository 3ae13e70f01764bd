// Stand-in for the umbra picker's OnWheelChangedListener: the wheel's current item changed.
package com.umbra.widget.pickerview.lib;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
