package com.alsalio.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器：保存已加载的条目（items 与 dataList 是同一个列表），load 时调用子类的
 * loadData 取下一页，取回的条目用 addItems 追加。
 */
public abstract class PagedListAdapter<T> extends BaseAdapter {

    public Context context;
    public final List<T> items = new ArrayList<T>();
    public final List<T> dataList = items;

    /**
     * Told of the item a row acts on (e.g. the order a tapped row opens).
     */
    public interface ActionListener {
        void onAction(Object item);
    }

    public ActionListener actionListener;

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public PagedListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates a row layout; the row gets its layout params when the list adds it.
     */
    protected View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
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

    /**
     * Replaces the rows and redraws.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    /**
     * Appends rows; the list is redrawn by refresh.
     */
    public void addItems(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public void addData(List<T> data) {
        addItems(data);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * Drops every row and redraws.
     */
    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        reset();
    }

    public void load() {
        loadData();
    }

    /**
     * Fetches the next page; an adapter that holds all its rows just redraws.
     */
    public void loadData() {
        notifyDataSetChanged();
    }
}
