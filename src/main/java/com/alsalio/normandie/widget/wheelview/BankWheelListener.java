package com.alsalio.normandie.widget.wheelview;

/** Keeps the bank the wheel rests on as the view's current choice. */
class BankWheelListener implements WheelListener {

    final BankView view;

    BankWheelListener(BankView view) {
        this.view = view;
    }

    @Override
    public void onSelected(WheelView wheel, int index) {
        view.currentIndex = index;
    }
}
