package com.alsalio.android.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Paged adapter whose rows report a click to an OnItemListener; subclasses build the rows in
 * getItemView.
 */
public abstract class PullListAdapter<T> extends PagedListAdapter<T> {

    public interface OnItemListener {
        void onItemClick(int position, Object item);
    }

    private OnItemListener itemListener;

    public PullListAdapter(Context context) {
        super(context);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.itemListener = listener;
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        if (itemListener != null) {
            view.setOnClickListener(new RowClickListener(itemListener, position, getItem(position)));
        }
        return view;
    }
}
