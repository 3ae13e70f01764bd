package com.alsalio.android.user.widget.flow;

import android.widget.BaseAdapter;

/**
 * Abstract base adapter.
 */
public abstract class FlowBaseAdapter extends BaseAdapter {

}
