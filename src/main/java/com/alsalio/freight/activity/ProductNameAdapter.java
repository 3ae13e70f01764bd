package com.alsalio.freight.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.freight.R;

/**
 * The preset goods names, one cell each; the cell of the name in the edit box is marked.
 */
class ProductNameAdapter extends PagedListAdapter<String> {

    final ProductNameActivity activity;

    ProductNameAdapter(Context context, ProductNameActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(activity);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 20, 0, 20);
            cell.setTextSize(14);
            cell.setBackgroundResource(R.drawable.card_bg);
        }
        String name = getItem(position);
        cell.setText(name);
        boolean chosen = activity.nameEditText != null && name.equals(activity.nameEditText.getText().toString());
        cell.setTextColor(chosen ? 0xFF1E88E5 : 0xFF333333);
        return cell;
    }
}
