/*
 * Lets the user search points of interest and pick one as an address. Each edit of the text field
 * goes through SearchTextWatcher to searchPoi; the location module calls back onPoiSearched, which
 * turns the hits into AddressEntity items and posts them to the adapter on the UI thread. Tapping
 * an item returns it to the caller through AddressClickListener. Callers open it with start, which
 * sets the static resultKey that the click listener uses as the name of the result extra.
 */
package com.alsalio.normandie.activity.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TestAddressChoiceActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private static String TAG = TestAddressChoiceActivity.class.getSimpleName();

    protected TestAddressChoiceActivity.AddressAdapter adapter;

    protected ListView searchList;

    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test_address_choice);

        // The city name passed to start prefills the search field; a missing or empty value falls
        // back to a fixed default name.
        cityName = getIntent().getStringExtra("city_name");
        if(StringUtil.isEmpty(cityName)){
            cityName = "全国";
        }

        initViews();
    }

    private void initViews(){
        adapter = new TestAddressChoiceActivity.AddressAdapter(this);
        EditText editText = (EditText) findViewById(R.id.address_edit_et);
        searchList = (ListView) findViewById(R.id.search_lv);
        searchList.setAdapter(adapter);
        searchList.setOnTouchListener(new HideKeyboardOnTouchListener(this));

        editText.addTextChangedListener(new SearchTextWatcher(this));

        // 填入原有城市
        if(cityName != null) {
            // Setting the text fires SearchTextWatcher with a nonzero count, so the first search
            // runs as soon as the views are built.
            editText.setText(cityName);
        }
    }
    /**
     * Static so that start can set it before the activity exists; it holds until the next start
     * call and is shared by every instance.
     */
    static String resultKey;

    /**
     * Stores resultKey, passes the city name as the "city_name" extra and starts the activity for
     * a result under the given request code.
     */
    public static void start(Activity activity, int requestCode,String cityName, String resultKey) {
        TestAddressChoiceActivity.resultKey = resultKey;
        Intent intent = new Intent(activity, TestAddressChoiceActivity.class).putExtra("city_name", cityName);
        activity.startActivityForResult(intent, requestCode);
    }

    protected class AddressAdapter extends PagedListAdapter<AddressEntity> {

        // the hosting activity, used by the item click listener
        final TestAddressChoiceActivity activity = TestAddressChoiceActivity.this;

        public AddressAdapter(Context context) {
            super(context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, which the ViewHolder
            // lint suppression allows.
            View item = LayoutInflater.from(TestAddressChoiceActivity.this).inflate(R.layout.address_search_content, null);
            TextView nameView = (TextView) item.findViewById(R.id.name);
            TextView addressView = (TextView) item.findViewById(R.id.address);
            // A position past the end of the item list gets an empty row with no click listener.
            if (position < items.size()) {
                final AddressEntity entity = items.get(position);
                if (entity != null && entity.getName() != null) {
                    nameView.setText(entity.getName());
                }

                if (entity != null) {
                    addressView.setText(entity.getAddress());
                }

                ((ViewGroup) item.findViewById(R.id.main)).setOnClickListener(new AddressClickListener(this, position));
            }

            return item;
        }
    }


    // lets the search text watcher start a POI search
    static void requestSearch(TestAddressChoiceActivity activity, String keyword) {
        activity.searchPoi(keyword);
    }

    /**
     * The search area is the location module's current city, not the cityName extra.
     */
    private void searchPoi(String keyword) {
        BizManager.getInstance().getLocationModule().searchPoi(keyword, BizManager.getInstance().getLocationModule().getCurrentCity(), this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Results that arrive after the activity has started finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // Only code 0 counts as success; other codes and empty lists leave the results on screen
        // as they are.
        if (rCode == 0) {
            int count = result.getPois().size();
            if (count > 0) {
                List<AddressEntity> entities = new ArrayList<AddressEntity>();
                AddressEntity entity;
                for (int i = 0; i < count; i++) {
                    PoiItem item = result.getPois().get(i);
                    entity = new AddressEntity();
                    entity.setName(item.getTitle());
                    entity.setAddress(item.getSnippet());

                    String cityName = item.getCityName();
                    entity.setCity(cityName);

                    KDLocationEntity location = new KDLocationEntity();
                    location.lat = item.getLatLonPoint().getLatitude();
                    location.lng = item.getLatLonPoint().getLongitude();
                    entity.setLocation(location);
                    // Every result is tagged source type 1, the same value the click listener
                    // sets.
                    entity.setSourceType(1);
                    entities.add(entity);
                }
                // Results replace the earlier ones on the UI thread.
                runOnUiThread(new AddressListUpdater(this, entities));
            }
        }
    }
}
