package com.alsalio.android.user.widget.flow;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a FlowGallery: subclasses build each item in getItemView; every item is wrapped so
 * the gallery can fade the items beside the centre one.
 */
public abstract class FlowGalleryAdapter extends FlowBaseAdapter {

    public abstract View getItemView(int position, View view, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FancyGalleryItemWrapper wrapper;
        View item = null;
        if (convertView instanceof FancyGalleryItemWrapper) {
            wrapper = (FancyGalleryItemWrapper) convertView;
            item = wrapper.getChildAt(0);
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyGalleryItemWrapper(parent.getContext(), null);
        }
        item = getItemView(position, item, parent);
        wrapper.addView(item);
        wrapper.setLayoutParams(item.getLayoutParams());
        return wrapper;
    }
}
