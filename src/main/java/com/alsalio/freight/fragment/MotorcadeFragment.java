/*
 * Lists drivers in a pull-down list, where the arguments decide how rows react to taps.
 * onViewCreated reads the arguments, binds the adapter and listeners, then posts an init task 500
 * ms later. Driver pages come from queryDrivers and group pages from GetDriverGroup, both through
 * callbacks. onDriversLoaded merges each driver page into the drivers list and the uid-keyed
 * driverMap. When from is 1, selectedUids holds the checked drivers, and toggleSelectAll,
 * refreshSelectAllState and getSelectedData keep that set, the host activity's select-all label
 * and the ChoosedDriverData in step.
 */
package com.alsalio.freight.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alsalio.android.http.user.GetDriverGroup;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.entity.DriverEntity;
import com.alsalio.android.user.util.BitmapUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.freight.activity.order.DriverAppointActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MotorcadeFragment extends BaseFragment {

    static String TAG = MotorcadeFragment.class.getSimpleName();

    PullToRefreshListView listView;

    /**
     * Images are cached in memory and on disk, and the empty-URI, failure and loading placeholders
     * are all the offline head drawable.
     */
    DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.freight_head_offline).showImageOnFail(R.drawable.freight_head_offline).showImageOnLoading(R.drawable.freight_head_offline);
    
    int[] carStateIcons = new int[]{
	    R.drawable.carstate_dark_green, R.drawable.carstate_red, R.drawable.carstate_orange,
	    R.drawable.carstate_grey};

    /**
     * 来源标志
     */
    int from;

    /**
     * Read by requestDrivers and requestDriverGroup for currentMode and carType, so it must be set
     * before either request is made.
     */
    ChoosedDriverData choosedData;

    /**
     * Uids of checked drivers; onDriversLoaded prunes it so it only names drivers present in
     * driverMap.
     */
    ArrayList<String> selectedUids = new ArrayList<>();
    /**
     * Holds the same entities as driverMap, kept sorted for display, while the map serves lookups
     * by uid.
     */
    List<DriverEntity> drivers = new ArrayList<>();
    // driver cache
    HashMap<String, DriverEntity> driverMap = new HashMap<>();

    // data adapter
    final BaseAdapter adapter = new MotorcadeAdapter(this);

    // driver pagination
    int pageSize = 10;
    int pageIndex = 0;

    // driver group pagination
    int groupPageSize = 30;
    /**
     * Group pages are fetched 30 at a time from groupPageIndex; requestDriverGroup with reset true
     * restarts at page 0.
     */
    int groupPageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_motorcade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to the activity when the base class has not already set hostContext.
        if (hostContext == null) {
            hostContext = getActivity();
        }

        readArguments();
        initListView(view);
        setupListeners();

        // The first load is posted to the list's UI queue with a 500 ms delay, so it runs after
        // arguments, adapter and listeners are all in place.
        listView.postDelayed(new MotorcadeInitTask(this), 500L);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // A missing "from" value defaults to 3; getArguments() must not return null here.
        from = bundle.getInt("from", 3);
        Log.e("from", from + "");
        // When from is 1, this object must be present, because its list is read just below.
        choosedData = (ChoosedDriverData)bundle.getSerializable("data");

        // 重新构建已选司机的 uid
        if (from == 1) {
            List<ChoosedDriverItem> items = choosedData.choosedDriverList;
            // Only a per-driver result seeds selectedUids; a group result or an empty list leaves
            // the set empty.
            if (!choosedData.isGroupResult && items.size() > 0) {
                for (ChoosedDriverItem item : items) {
                    selectedUids.add(item.uid);
                }
            }
        }
    }

    private void initListView(View v) {
        final float density = getResources().getDisplayMetrics().density;

        listView = (PullToRefreshListView)v.findViewById(R.id.motorcade_listview);
        listView.setAdapter(adapter);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取司机");
        
        // 设置下拉刷新方向
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void setupListeners() {
        if (listView != null) {
            listView.setOnRefreshListener(new MotorcadeRefreshListener(this));

            // Sources 3, 4 and 5 share one item handler and source 1 gets the selection handler;
            // any other value leaves rows without an item click handler.
            if (from == 3 || from == 4 || from == 5) {
                listView.setOnItemClickListener(new MotorcadeItemListener(this));
            } else if (from == 1) {
                listView.setOnItemClickListener(new MotorcadeSelectItemListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onDriversLoaded(List<DriverEntity> drivers) {
        // add to cache if not already cached
        for (int i = 0; i < drivers.size(); i++) {
            DriverEntity entity = drivers.get(i);
            // Drivers whose uid is already cached are skipped, so loading the same page again adds
            // no duplicates, and the cached entity is kept instead of the newer copy.
            if (!driverMap.containsKey(entity.getUid())) {
                this.drivers.add(entity);
                driverMap.put(entity.getUid(), entity);
            }
        }

        // remove driver uid from selectedUids if not in cache
        Iterator<String> uids = selectedUids.iterator();
        while(uids.hasNext()) {
            String uid = uids.next();
            if (!driverMap.containsKey(uid)) {
                uids.remove();
            }
        }

        // DriverEntity's own ordering decides the row order, and sorting after every merge puts
        // newly loaded drivers in their sorted place instead of at the end.
        Collections.sort(this.drivers);
        refreshSelectAllState();
    }

    public void toggleSelectAll() {
        // Returns quietly when the fragment is detached; otherwise the host must be a
        // DriverAppointActivity for the label cast below.
        if (getActivity() == null) return;
        
        // Selects all unless every driver is already selected. With 3 of 5 selected, all 5 become
        // selected; with 5 of 5, the set is cleared. With no drivers and nothing selected, this
        // branch runs and leaves the set empty.
        if (selectedUids.size() == 0 || selectedUids.size() != drivers.size()) {
            selectedUids.clear();
            for (DriverEntity e : drivers) {
                selectedUids.add(e.getUid());
            }
            
            ((DriverAppointActivity)getActivity()).setSelectAllText("取消全选");
        } else {
            selectedUids.clear();
            
            ((DriverAppointActivity)getActivity()).setSelectAllText("全选");
        }
        
        // Redraws the rows so they reflect the new selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新全选按钮状态
     */
    public void refreshSelectAllState() {
        // Only source 1 has a select-all label. The label names the action toggleSelectAll would
        // take next, so it reads as deselect-all once every driver is selected.
        if (from == 1) {
        	if (getActivity() == null) return;
        	
            if (selectedUids.size() == 0 || selectedUids.size() != drivers.size()) {
            	((DriverAppointActivity)getActivity()).setSelectAllText("全选");
            } else {
            	((DriverAppointActivity)getActivity()).setSelectAllText("取消全选");
            }
        }
    }


    /**
     * Returns the live list, so callers see later merges and sorts.
     */
    public List<DriverEntity> getDrivers() {
        return drivers;
    }

    /**
     * 获取已选中的司机数据
     *
     * @return 已选司机数据, 无来源数据时为 null
     */
    public ChoosedDriverData getSelectedData() {
        // Uids with no cached driver are skipped. The image uses the icon URL, or getIcon() when
        // the URL is null or empty.
        List<ChoosedDriverItem> items = new ArrayList<>();
        for(String uid : selectedUids) {
            DriverEntity e = driverMap.get(uid);

            if (e != null) {
                ChoosedDriverItem item = new ChoosedDriverItem();

                if (e != null && e.getIconUrl() != null && e.getIconUrl().length() > 0) {
                    item.image = e.getIconUrl();
                } else {
                    item.image = e.getIcon();
                }

                item.uid = e.getUid();
                items.add(item);
            }
        }

        if (choosedData == null) {
            choosedData = null;
        } else {
            // The incoming ChoosedDriverData is changed in place: its list is replaced by the
            // current selection and it is marked as a per-driver result, not a group result.
            List<ChoosedDriverItem> list = choosedData.choosedDriverList;
            list.clear();
            list.addAll(items);
            choosedData.isGroupResult = false;
        }

        return choosedData;
    }

    private void requestDrivers(boolean reset) {
        if (reset) {
            pageIndex = 0;
        }

        // Mode 1 asks only for car state 0, and any other mode asks for states 0 and 2, sent as a
        // JSON array string such as [0,2].
        JSONArray carState = new JSONArray();
        if (choosedData.currentMode == 1) {
            carState.put(0);
        } else {
            carState.put(0);
            carState.put(2);
        }

        // Sends pageSize 10 and the current pageIndex, with the car type as a string, so 5 becomes
        // "5".
        BizManager.getInstance().getDriverModule().queryDrivers(pageSize, pageIndex, "" + choosedData.carType, carState.toString(), new DriverListCallback(this));
    }

    /**
     * 分页请求司机分组
     *
     * @param uid 分组 uid, 为 null 时按空字符串查询
     * @param reset 是否从第一页开始
     */
    final void requestDriverGroup(String uid, boolean reset) {
        if (reset) {
            groupPageIndex = 0;
        }

        // An IllegalAccessException from building or sending the request is only printed.
        try {
            GetDriverGroup.QueryParameter parameter = new GetDriverGroup.QueryParameter();
            parameter.page = groupPageIndex;
            parameter.size = groupPageSize;

            // Only source 1 narrows the groups. Mode 1 filters to state 0 and the chosen car type,
            // other modes filter to states 0 and 2 without a car type, and both set online to 1.
            if (from == 1) {
            	if (choosedData.currentMode == 1) {
            		JSONArray carState = new JSONArray();
                    carState.put(0);
            	    parameter.car_states = carState.toString();
            	    parameter.car_mode = choosedData.carType;
            	} else {
            		JSONArray carState = new JSONArray();
                    carState.put(0);
            	    carState.put(2);
            	    parameter.car_states = carState.toString();
            	}
            	
                parameter.online = 1;
            }

            // 添加分组uid
            if (uid != null) {
                parameter.uid = uid;
            } else {
                parameter.uid = "";
            }

            Log.e("GetDriverGroup", parameter.build());

            // Targets the URL registered under "freight", with the session token, a 15000 ms
            // timeout and the base activity as context; results arrive only through the two
            // listeners.
            GetDriverGroup request = new GetDriverGroup(HessianUrlManager.getInstance().get("freight"));
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setTimeout(15000);
            request.setContext(getBaseActivity());
            request.setOnCompletedListener(new DriverGroupCompletedListener(this));
            request.setOnExceptionListener(new DriverGroupExceptionListener(this));
            request.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求司机分组回调
     *
     * @param response 分组查询结果
     */
    private void onDriverGroupResult(JSONObject response) {
        // Drops responses that arrive after the fragment is detached or its activity is finishing,
        // so the result task never runs against a dead activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Posted to the UI thread because the response callback may run on another thread.
        getBaseActivity().runOnUiThread(new DriverGroupResultTask(this, response));
    }

    final class DriverViewHolder {
        LinearLayout contentLayout;
        RoundedImageView avatar;
        ImageView checkedIcon;
        TextView nameText;
        TextView countText;
        TextView carTypeText;
        TextView carNoText;
        TextView stateText;
        TextView modeText;
        TextView phoneText;
        TextView scoreText;
        TextView tagText;
        TextView distanceText;
        View rootView;
        View dividerView;
    }
    
    /**
     * Online drivers keep the original bitmap; offline ones get the result of
     * BitmapUtil.toGrayThumbnail.
     */
    static class OfflineBitmapProcessor implements BitmapProcessor {
        DriverEntity driver;
        
        OfflineBitmapProcessor(DriverEntity driver) {
            this.driver = driver;
        }
        
        @Override
        public Bitmap process(Bitmap bitmap) {
            if (!driver.isOnline()) {
                // The SoftReference is read back at once, so the caller gets the gray bitmap
                // itself.
                return new SoftReference<Bitmap>(BitmapUtil.toGrayThumbnail(bitmap)).get();
            }
            
            return bitmap;
        }
    }
}
