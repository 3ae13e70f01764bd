package com.alsalio.android.user.adapter;

import android.content.Context;

import java.util.List;

/**
 * The paged list adapter under the name some screens use; list is the same list as items.
 */
public abstract class BaseListAdapter<T> extends PagedListAdapter<T> {

    protected final List<T> list = items;

    public BaseListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends rows and redraws.
     */
    public void appendData(List<T> data) {
        addItems(data);
        notifyDataSetChanged();
    }

    /**
     * Fetches the next page.
     */
    public void loadMore() {
        loadData();
    }
}
