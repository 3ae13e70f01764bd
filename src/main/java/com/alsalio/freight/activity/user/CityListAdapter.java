package com.alsalio.freight.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.database.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open cities, one row each.
 */
class CityListAdapter extends BaseAdapter {

    final CityChoiceActivity activity;

    private final List<CityEntity> cities = new ArrayList<CityEntity>();

    CityListAdapter(CityChoiceActivity activity) {
        this.activity = activity;
    }

    void setCities(List<CityEntity> list) {
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_city_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name_tv)).setText(cities.get(position).getName());
        return convertView;
    }
}
