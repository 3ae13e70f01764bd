package com.alsalio.android.user.activity.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alsalio.android.user.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The bill's attachment images (absolute URLs in the activity's attachments list).
 */
class AttachmentAdapter extends BaseAdapter {

    final OrderBillActivity activity;

    AttachmentAdapter(OrderBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.attachments == null ? 0 : activity.attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.order_bill_item_attachment, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.order_bill_item_attachment);
        ImageLoader.getInstance().displayImage((String) getItem(position), imageView);
        return convertView;
    }
}
