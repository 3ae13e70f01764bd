package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.database.ContactDetailEntityDao;
import com.alsalio.normandie.entity.AddressEntity;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.umbra.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索列表 of the select-address screen: the places found for the typed keyword, or, with no
 * keyword, the current location followed by the addresses used before (with their contacts).
 */
public class SearchAddressFragmentAnim extends BaseFragment implements PoiSearch.OnPoiSearchListener {

    /** How many addresses used before are listed. */
    static final int HISTORY_SIZE = 20;

    SelectAddressActivity activity;
    AddressAdapter adapter;
    private ListView listView;
    private final Handler handler = new Handler();
    private String keyword;

    public SearchAddressFragmentAnim() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_address, container, false);
        activity = (SelectAddressActivity) getActivity();
        listView = (ListView) view.findViewById(R.id.search_address_list);
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new AddressSelectTouchListener(this));
        if (keyword == null || keyword.length() == 0) {
            loadCurrentLocation();
        } else {
            searchPois(keyword);
        }
        return view;
    }

    /** Searches the places named by the keyword in the chosen city. */
    public void searchPois(String keyword) {
        this.keyword = keyword;
        handler.removeCallbacksAndMessages(null);
        if (adapter == null) {
            return;
        }
        BizManager.getInstance().getLocationModule().searchPoi(keyword,
                BizManager.getInstance().getLocationModule().getCurrentCity(), this);
    }

    /** The keyword was cleared: the default list comes back after a short pause. */
    public void scheduleLoad() {
        keyword = null;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchAddressRefreshRunnable(this), 300);
    }

    /** Lists the current location, then the addresses used before. */
    void loadCurrentLocation() {
        if (adapter == null) {
            return;
        }
        List<Object> current = new ArrayList<Object>();
        KDLocationEntity location = BizManager.getInstance().getLocationModule().getLocation(null);
        if (location != null) {
            AddressEntity address = new AddressEntity();
            address.setLocation(location);
            address.setName(location.poiName != null ? location.poiName : "当前位置");
            address.setAddress(location.address);
            address.setCity(location.cityName);
            address.setCityName(location.cityName);
            current.add(address);
        }
        handler.post(new SearchAddressResultRunnable(this, current));
        List<ContactDetailEntity> history = DataManager.getInstance().getDaoSession().getContactDetailEntityDao()
                .queryBuilder().orderDesc(ContactDetailEntityDao.Properties.RefreshTime).limit(HISTORY_SIZE).list();
        handler.post(new SearchAddressListRunnable(this, history));
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (getActivity() == null) {
            return;
        }
        if (rCode != 0 || result == null) {
            showHint("抱歉，未能找到结果");
            handler.post(new SearchAddressCancelRunnable(this));
            return;
        }
        List<Object> items = new ArrayList<Object>();
        for (PoiItem item : result.getPois()) {
            KDLocationEntity location = new KDLocationEntity();
            location.lat = item.getLatLonPoint().getLatitude();
            location.lng = item.getLatLonPoint().getLongitude();
            location.poiName = item.getTitle();
            location.address = item.getSnippet();
            location.cityName = item.getCityName();
            AddressEntity address = new AddressEntity();
            address.setLocation(location);
            address.setName(item.getTitle());
            address.setAddress(item.getSnippet());
            address.setCity(item.getCityName());
            address.setCityName(item.getCityName());
            items.add(address);
        }
        handler.post(new SearchAddressResultRunnable(this, items));
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The listed addresses: a place found (AddressEntity) or an address used before with its
     * contact (ContactDetailEntity, the address kept as JSON).
     */
    class AddressAdapter extends BaseAdapter {

        final SearchAddressFragmentAnim outer;
        private final List<Object> items = new ArrayList<Object>();

        AddressAdapter(SearchAddressFragmentAnim outer) {
            this.outer = outer;
        }

        void addItems(List list) {
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(R.id.search_address_name);
            TextView detailView = (TextView) convertView.findViewById(R.id.search_address_detail);
            TextView contactView = (TextView) convertView.findViewById(R.id.search_address_contact);
            Object item = items.get(position);
            AddressEntity address;
            ContactDetailEntity contact = null;
            if (item instanceof ContactDetailEntity) {
                contact = (ContactDetailEntity) item;
                address = JsonUtil.fromJson(contact.getAddress(), AddressEntity.class);
            } else {
                address = (AddressEntity) item;
            }
            nameView.setText(address == null ? "" : address.getName());
            detailView.setText(address == null ? "" : address.getAddress());
            if (contact != null) {
                contactView.setVisibility(View.VISIBLE);
                contactView.setText(contact.getName() + " " + contact.getPhoneNumber());
            } else {
                contactView.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(address == null ? null : new AddressContactClickListener(this, address, contact));
            return convertView;
        }
    }
}
