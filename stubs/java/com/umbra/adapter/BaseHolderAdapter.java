// Stand-in for the umbra library's BaseHolderAdapter: a list adapter whose subclasses make a
// holder, build a row for it and bind the holder's item.
package com.umbra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umbra.adapter.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    protected Context context;
    private final List<T> items = new ArrayList<>();

    public BaseHolderAdapter(Context context) {
        this.context = context;
    }

    protected abstract BaseHolder createHolder();

    public abstract View createView(ViewGroup parent, BaseHolder holder);

    protected abstract void bindView(BaseHolder holder);

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaseHolder holder;
        if (view == null) {
            holder = createHolder();
            view = createView(parent, holder);
            view.setTag(holder);
        } else {
            holder = (BaseHolder) view.getTag();
        }
        holder.setData(getItem(position));
        bindView(holder);
        return view;
    }
}
