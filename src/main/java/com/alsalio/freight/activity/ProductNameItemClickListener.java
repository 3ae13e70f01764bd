package com.alsalio.freight.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A preset name clicked goes into the edit box, with the cursor after it.
 */
class ProductNameItemClickListener implements AdapterView.OnItemClickListener {

    final ProductNameActivity activity;

    ProductNameItemClickListener(ProductNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = activity.productNames.get(position);
        activity.nameEditText.setText(name);
        activity.nameEditText.setSelection(activity.nameEditText.length());
        ((android.widget.BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
