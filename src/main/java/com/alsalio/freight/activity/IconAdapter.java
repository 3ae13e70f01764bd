package com.alsalio.freight.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alsalio.android.user.adapter.BaseListAdapter;

/**
 * The template icons, one square cell each, three to a row of the screen's width.
 */
class IconAdapter extends BaseListAdapter<Integer> {

    final IconChoiceActivity activity;

    IconAdapter(Context context, IconChoiceActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            int size = activity.screenWidth2 / 3;
            cell = new ImageView(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            cell.setPadding(size / 5, size / 5, size / 5, size / 5);
        }
        cell.setImageResource(getItem(position));
        return cell;
    }
}
