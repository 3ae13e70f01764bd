// Stand-in for the umbra library's ItemAdapter: a list adapter over its items whose rows are
// ItemHolders; a tap on a row goes to its OnItemClickListener.
package com.umbra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umbra.adapter.holder.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, long id);
    }

    protected final Context context;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    /** Makes the holder of a new row. */
    protected abstract ItemHolder createHolder(ViewGroup parent);

    /** Shows the item in the holder's row. */
    protected abstract void bindHolder(ItemHolder holder, T item);

    /** The adapter's items; after changing them call notifyDataSetChanged. */
    public List<T> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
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
        ItemHolder holder;
        if (convertView == null) {
            holder = createHolder(parent);
            holder.getItemView().setTag(holder);
            holder.getItemView().setOnClickListener(new RowClickListener(this, parent, holder));
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.setPosition(position);
        bindHolder(holder, getItem(position));
        return holder.getItemView();
    }

    private static final class RowClickListener implements View.OnClickListener {

        private final ItemAdapter<?> adapter;
        private final ViewGroup parent;
        private final ItemHolder holder;

        RowClickListener(ItemAdapter<?> adapter, ViewGroup parent, ItemHolder holder) {
            this.adapter = adapter;
            this.parent = parent;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (adapter.onItemClickListener != null) {
                int position = holder.getPosition();
                adapter.onItemClickListener.onItemClick(parent, view, position, adapter.getItemId(position));
            }
        }
    }
}
