package com.alsalio.normandie.widget.wheelview;

/** The labels a wheel shows, one per row. */
public class StringWheelAdapter {

    private final String[] items;

    public StringWheelAdapter(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    public int getCount() {
        return items.length;
    }

    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : "";
    }
}
