/*
 * Renders each CityEntity of the city grid as a TextView built in code, centred vertically with
 * left padding and a click selector background; recycled views are reused and only their text is
 * reset.
 */
package com.alsalio.normandie.activity.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.normandie.database.CityEntity;

class CityAdapter extends PagedListAdapter<CityEntity> {

    final TestConvertActivity activity;

    CityAdapter(TestConvertActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new TextView(context);
            // Cell height is 50 times the activity's display density, so on a density of 2.0 each
            // cell is 100 pixels tall.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (activity.density * 50.0F)));
            ((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.ninety_black));
            ((TextView) view).setTextSize(16.0f);
            view.setPadding((int) activity.getResources().getDimension(R.dimen.default_margin), 0, 0, 0);
            view.setBackgroundResource(R.drawable.click_selector);
        } else {
            view = convertView;
        }

        CityEntity entity = getItem(position);
        // A null item keeps whatever text the recycled view last showed.
        if (entity != null) {
            ((TextView) view).setText(entity.getName());
        }
        return view;
    }
}
