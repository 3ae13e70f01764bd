package com.alsalio.android.user.adapter;

/**
 * Holds the callback an adapter gives after its data changed.
 */
public class BaseDataAdapter {

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
