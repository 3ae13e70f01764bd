/*
 * Lets the user search for a place by text within a city and pick one of the results. onCreate
 * reads the city name from the "city_name" extra and falls back to a fixed name when it is empty.
 * It then wires the list, its touch listener and the text watcher, and puts the city name into the
 * search box. searchPlaces sends a PlaceSearch GET scoped to that city. Its SearchResultListener
 * drops any response whose query text no longer matches the shared query field, tags each result
 * with source type 1 and hands the list to AddressAdapter, which attaches a click listener to each
 * row. start records the caller tag in a static field and launches the screen for a result.
 */
package com.alsalio.android.user.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.http.baidumap.PlaceSearch;
import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.normandie.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestAddressChoiceActivity extends BaseActivity {

    /**
     * Static, so it holds whichever caller last went through start, for every instance of this
     * screen.
     */
    static String callerTag;
    private static String TAG = TestAddressChoiceActivity.class.getSimpleName();
    protected ListView listView;
    protected AddressAdapter adapter;
    private String cityName;
    /**
     * The latest search parameters; SearchResultListener compares each response's own query text
     * against query.query, so results are shown only for the text that was searched last.
     */
    final PlaceSearch.QueryParameter query = new PlaceSearch.QueryParameter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_address_choice);

        Intent intent = getIntent();
        cityName = intent.getStringExtra("city_name");
        // A missing extra and an empty one both end up with the fallback city name, so cityName is
        // non-empty from here on.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "全国";
        }

        initViews();
    }

    private void initViews() {
        adapter = new AddressAdapter(this);

        EditText editText = (EditText) findViewById(R.id.address_edit_et);
        listView = (ListView) findViewById(R.id.search_lv);

        listView.setAdapter(adapter);
        listView.setOnTouchListener(new SearchListTouchListener(this));

        // The watcher is registered before the text is set, so the city name put into the box just
        // below also passes through it.
        editText.addTextChangedListener(new AddressTextWatcher(this));

        if (cityName != null) {
            editText.setText(cityName);
        }
    }

    protected void searchPlaces(final PlaceSearch.QueryParameter parameter) {
        try {
            // Overwrites the region on the caller's parameter object, so every search is limited
            // to this screen's city whatever the caller set.
            parameter.region = cityName;

            BaseHttpGet getter = new PlaceSearch(parameter);
            // Timeout in milliseconds: 15 * 1000 = 15000.
            getter.setTimeout(15 * 1000);
            getter.setOnCompletedListener(new SearchResultListener(parameter));
            getter.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();

            runOnUiThread(new SearchFailedRunnable(this));
        }
    }

    /**
     * Keeps the parameters its own request was sent with, so the response can be matched to the
     * query it answers.
     */
    protected class SearchResultListener implements BaseHttpRequest.OnCompletedListener {

        PlaceSearch.QueryParameter parameter;

        public SearchResultListener(final PlaceSearch.QueryParameter parameter) {
            this.parameter = parameter;
        }

        @Override
        public void onCompleted(final JSONObject object) {
            try {
                // 只处理与当前查询词一致的结果
                if (query.query.equals(parameter.query)) {
                    JSONArray resultArray = object.getJSONArray("results");
                    if (resultArray != null) {
                        Log.i("LGC", "results=" + resultArray);
                        // An empty result array leaves the previous list on screen instead of
                        // clearing it.
                        if (resultArray.length() > 0) {
                            List<AddressEntity> entities = JSONPack.unpack(resultArray, AddressEntity.class);
                            for (int i = 0; i < entities.size(); i++) {
                                AddressEntity entity = entities.get(i);
                                // Every displayed result is marked with source type 1 before it
                                // reaches the adapter.
                                entity.setSourceType(1);
                                Log.i("LGC", "SearchAddressFragment  addressEntity=" + entity);
                            }
                            adapter.setData(entities);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                RemoteLogger.getInstance().log(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds a fresh row for every call, ignoring convertView, and fills it from the adapter's
     * items list.
     */
    protected class AddressAdapter extends BaseListAdapter<AddressEntity> {

        public AddressAdapter(final Context context) {
            super(context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // return new view
            View view = LayoutInflater.from(TestAddressChoiceActivity.this).inflate(R.layout.address_search_content, null);

            TextView nameTv = (TextView) view.findViewById(R.id.name);
            TextView addressTv = (TextView) view.findViewById(R.id.address);

            // A position past the end of items gives a blank row with no click listener.
            if (position < items.size()) {
                AddressEntity addressEntity = items.get(position);
                // The name is set only when it is non-null, but the address is set whenever the
                // entity exists, even if the address itself is null.
                if (addressEntity != null && addressEntity.getName() != null) {
                    nameTv.setText(addressEntity.getName());
                }
                if (addressEntity != null) {
                    addressTv.setText(addressEntity.getAddress());
                }

                ViewGroup main = (ViewGroup) view.findViewById(R.id.main);
                // Each row's click goes to a listener that holds this adapter and the row's
                // position.
                main.setOnClickListener(new AddressItemClickListener(this, position));
            }
            return view;
        }
    }

    /**
     * rc is the request code the calling activity gets back in onActivityResult; cityName travels
     * as the "city_name" extra that onCreate reads.
     */
    public static void start(final Activity activity, final int rc, final String cityName, final String caller) {
        TestAddressChoiceActivity.callerTag = caller;

        Intent intent = new Intent(activity, TestAddressChoiceActivity.class).putExtra("city_name", cityName);

        activity.startActivityForResult(intent, rc);
    }
}
