/*
 * Lists the drivers an order can be assigned to, loaded page by page, with the selection kept as
 * driver uids. Each response is merged into driverMap, which keeps the first entity seen for each
 * uid. pageIndex advances after every non-null page, and a reset request sets it back to 0 so the
 * next page replaces the list. Rows show car state, avatar (greyed when offline or frozen), name,
 * car model, share rate or source group, and pass type. collectChoosedData turns the selection
 * back into ChoosedDriverItem entries inside the argument ChoosedDriverData, keeps earlier picks
 * not loaded yet, and marks it as a driver result.
 */
package com.alsalio.freight.activity.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.constant.CarStateConstants;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.BitmapUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.DriverSorter;
import com.alsalio.normandie.utils.LoadMoreHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 司机列表派单
 */
public class DriverListAppointFragment extends BaseFragment {

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    DriverAdapter adapter;
    private LoadMoreHelper pageHelper;
    ChoosedDriverData data;
    static int REQUEST_DRIVER_LIST = 1103;

    /** 创建视图 */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driverlist, container, false);
        return view;
    }

    /** 初始化界面 */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // hostActivity is filled here when the base class has not set it yet.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        loadArguments();
        initViews(view);
        bindListeners();
        // The first request runs 200 ms later, posted on the RecyclerView, after the arguments,
        // views and listeners are in place.
        recyclerView.postDelayed(new DriverListAutoRefreshTask(this), 200);
    }

    /** 获取传入的参数 */
    private void loadArguments() {
        data = (ChoosedDriverData)getArguments().getSerializable("data");
        List<ChoosedDriverItem> selectedList = data.choosedDriverList;
        // Only a previous driver selection is restored; group picks are ignored here.
        if (!data.isGroupResult && selectedList.size() > 0){
            for (ChoosedDriverItem i : selectedList){
                selectedUids.add(i.uid);
            }
        }
    }

    /** 初始化列表 */
    private void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.motorcade_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DriverAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.orderlist_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        View stateView = view.findViewById(R.id.state_view);
        stateView.setOnClickListener(new DriverListResetClickListener(this));
        pageHelper = new LoadMoreHelper(refreshLayout, recyclerView);
        pageHelper.setFooterViews(stateView, stateView);
    }

    /** 绑定监听 */
    private void bindListeners() {
        // recyclerView is set in initViews, so listeners are bound only once it exists.
        if (recyclerView != null) {
            refreshLayout.setOnRefreshListener(new DriverListSwipeResetListener(this));
            refreshLayout.setOnLoadMoreListener(new DriverListSwipeReloadListener(this));
            adapter.setOnItemClickListener(new DriverItemToggleListener(this));
        }
    }

    /** 合并司机列表项 */
    private void mergeDrivers(List<DriverEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            DriverEntity d = list.get(i);
            // A uid already in the map keeps its first entity. The later duplicate is still passed
            // to the adapter below.
            if (!driverMap.containsKey(d.getUid())) {
                driverMap.put(d.getUid(), d);
            }
        }
        // Selected uids with no loaded driver are dropped unless they came from the restored
        // selection, which collectChoosedData returns as it was passed in.
        Iterator<String> it = selectedUids.iterator();
        while (it.hasNext()) {
            String uid = it.next();
            if (!driverMap.containsKey(uid) && findChoosedItem(uid) == null) {
                it.remove();
            }
        }
        // pageIndex is still the page just received, because onHandlerResult increments it after
        // this call. Page 0 replaces the items; later pages append.
        if (pageIndex == 0) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    /** 请求司机列表 */
    void requestDrivers(boolean isResetRefresh) {
        // A reset starts again at page 0; otherwise the next page after the last loaded one is
        // requested. For example, after two non-null pages pageIndex is 2.
        if (isResetRefresh) {
            pageIndex = 0;
        }
        // The helper learns which page is about to load before the request goes out.
        pageHelper.updatePosition(pageIndex, pageSize);
        BizManager.getInstance().getDriverModule().requestDrivers(data.uid, this, REQUEST_DRIVER_LIST, pageIndex, pageSize);
    }

    /** 处理返回结果 */
    @Override
    public void onHandlerResult(int requestCode, Object data) {
        if (requestCode == REQUEST_DRIVER_LIST) {
            List<DriverEntity> drivers = (List<DriverEntity>) data;
            if (drivers != null) {
                mergeDrivers(drivers);
                // Advanced for any non-null list, even an empty one. A null list counts as zero
                // items and leaves pageIndex unchanged.
                pageIndex += 1;
                pageHelper.onScrollStateChanged(drivers.size());
            } else {
                pageHelper.onScrollStateChanged(0);
            }
        }
    }

    /** 获取错误信息 */
    @Override
    public void onError(int requestCode, String errorMessage, AsynEventException e) {
        super.onError(requestCode, errorMessage, e);
        if (requestCode == REQUEST_DRIVER_LIST) {
            // Ends the helper's loading state for this request. Any other request code only shows
            // the tip.
            pageHelper.onLoadComplete();
        }
        if (errorMessage != null && errorMessage.length() > 0)
            showTips(errorMessage);
    }

    /** 在传入的已选列表中查找司机 */
    private ChoosedDriverItem findChoosedItem(String uid) {
        // Looks up an earlier pick by uid in the passed-in list. Returns null when nothing matches
        // or there is no list.
        if (data == null || data.choosedDriverList == null) {
            return null;
        }
        for (ChoosedDriverItem item : data.choosedDriverList) {
            if (uid != null && uid.equals(item.uid)) {
                return item;
            }
        }
        return null;
    }

    /** 根据司机的uid集合收集被选择的数据 */
    public ChoosedDriverData collectChoosedData(){
        ChoosedDriverData result = this.data;
        List<ChoosedDriverItem> list = new ArrayList<ChoosedDriverItem>();
        // Order follows selectedUids. A loaded driver gets a fresh item, whose image is the icon
        // URL when it is non-empty and the icon value otherwise. A uid that is not loaded reuses
        // its earlier item as it was.
        for (String uid : selectedUids){
            DriverEntity d = driverMap.get(uid);
            if (d != null){
                ChoosedDriverItem item = new ChoosedDriverItem();
                if (d.getIconUrl() != null && d.getIconUrl().length() > 0){
                    item.image = d.getIconUrl();
                }else{
                    item.image = d.getIcon();
                }
                item.uid = d.getUid();
                list.add(item);
            } else {
                ChoosedDriverItem restored = findChoosedItem(uid);
                if (restored != null) {
                    list.add(restored);
                }
            }
        }
        // With no argument data there is nothing to write back into, so null is returned.
        if (result == null){
            return null;
        }
        // Cleared and refilled in place. Restored items were already copied into list, so the
        // clear does not lose them.
        List<ChoosedDriverItem> dataList = result.choosedDriverList;
        dataList.clear();
        dataList.addAll(list);
        result.isGroupResult = false;
        return result;
    }

    /**
     * One shared builder. bindDriverInfo sets a new post-processor on it just before each build,
     * so each row's options carry that row's driver.
     */
    DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.freight_head_offline).showImageOnFail(R.drawable.freight_head_offline)
            .showImageOnLoading(R.drawable.freight_head_offline);
    /**
     * Indexed by car state. Index 3 is also used for every offline driver.
     */
    int[] carStateColors = new int[]{R.drawable.carstate_dark_green,
            R.drawable.carstate_red,
            R.drawable.carstate_orange,
            R.drawable.carstate_grey,
    };
    ArrayList<String> selectedUids = new ArrayList<String>();
    android.support.v4.util.ArrayMap<String, DriverEntity> driverMap = new android.support.v4.util.ArrayMap<String, DriverEntity>();
    int pageSize = 20;
    /**
     * Counts the pages received since the last reset, and is the index sent with the next request.
     */
    int pageIndex = 0;

    private static String TAG = DriverListAppointFragment.class.getSimpleName();

    /** 司机的视图容器 */
    final class DriverViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        RoundedImageView headImage;
        TextView nameText;
        TextView carNumberText;
        TextView carModeText;
        TextView carStateText;
        TextView describeText;
        ImageView longhaulIcon;
        TextView passTypeText;
        View passTypeDivider;

        /** 查找子视图 */
        public DriverViewHolder(View row) {
            super(row);
            selectIcon = (ImageView) row.findViewById(R.id.host_select_iv);
            headImage = (RoundedImageView) row.findViewById(R.id.head);
            nameText = (TextView) row.findViewById(R.id.name);
            carNumberText = (TextView) row.findViewById(R.id.car_number);
            carModeText = (TextView) row.findViewById(R.id.car_mode);
            carStateText = (TextView) row.findViewById(R.id.car_state);
            describeText = (TextView) row.findViewById(R.id.driver_describe);
            longhaulIcon = (ImageView) row.findViewById(R.id.longhoal);
            passTypeText = (TextView) row.findViewById(R.id.car_pass_type);
            passTypeDivider = row.findViewById(R.id.car_pass_type_divider);
        }
    }

    /** 司机的适配器列表 */
    class DriverAdapter extends BaseRecyclerAdapter {

        /** 车队成员的适配器列表 */
        public DriverAdapter(Context context) {
            super(context);
        }

        /** 获取视图 */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View row = inflater.inflate(R.layout.item_driver_list_appoint, parent, false);
            return new DriverViewHolder(row);
        }

        /** 绑定司机信息 */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DriverEntity d = (DriverEntity) items.get(position);

            DriverViewHolder vh = (DriverViewHolder) holder;
            int carState = d.getCarState();
            int freeze = d.getFreeze();
            bindCarStatus(vh,carState,d,freeze);
            Log.i("DEV" , "carState=" + carState);
            bindDriverInfo(vh, d);
            vh.selectIcon.setVisibility(View.VISIBLE);
            // The check icon is taken from selectedUids at each bind.
            if (selectedUids.contains(d.getUid())) {
                vh.selectIcon.setImageResource(R.drawable.selected_blue);
            } else {
                vh.selectIcon.setImageResource(R.drawable.unselected);
            }
        }

        /** 为不同的司机状态显示不同的图标 */
        private void bindCarStatus(DriverViewHolder vh,int carState,DriverEntity d,int freeze) {
            // A frozen driver shows 禁用 on red, whatever its car state or online status.
            if (freeze > 0) {
                vh.carStateText.setText("禁用");
                vh.carStateText.setBackgroundResource(R.drawable.carstate_red);
            } else {
                // State 2 shows the remaining volume instead of the state name. Other states index
                // CarStateConstants.STATE_NAMES.
                if (2 == carState) {
                    vh.carStateText.setText(String.format("剩余%d方",d.getVolume()));
                } else {
                    vh.carStateText.setText(CarStateConstants.STATE_NAMES[carState]);
                }
                // Offline drivers get the colour at index 3 but keep their state text. Online
                // drivers use their own state's colour, so carState must be 0 to 3 here.
                if (!d.getOnline()) {
                    vh.carStateText.setBackgroundResource(carStateColors[3]);
                } else {
                    vh.carStateText.setBackgroundResource(carStateColors[carState]);
                }
            }
        }

        /** 获取司机信息 */
        private void bindDriverInfo(DriverViewHolder vh, DriverEntity d) {
            // 头像
            String iconUrl = null;
            // A non-null icon URL is loaded through ImageLoader; otherwise a local head image is
            // chosen below.
            if (d.getIconUrl() != null) {
                iconUrl = d.getIconUrl();
            } else if (d.getIcon() != null) {
            }
            if (iconUrl != null) {
                // The processor carries this row's driver, so the loaded bitmap is greyed when
                // that driver is offline or frozen.
                imageOptions.postProcessor(new HeadBitmapProcessor(d));
                ImageLoader.getInstance().displayImage(iconUrl, vh.headImage, imageOptions.build());
            } else {
                int resId = R.drawable.freight_head_offline;
                // The online head is used only for an online driver that is not frozen.
                if (d.getOnline() && d.getFreeze() <= 0) {
                    resId = R.drawable.freight_head_online;
                }
                vh.headImage.setImageResource(resId);
            }
            // 司机名字
            String name = d.getName();
            // A null, empty or all-whitespace name falls back to the phone number.
            if (name == null || "".equals(name.trim())) {
                name = d.getPhoneNumber();
            }
            vh.nameText.setText(name);
            vh.carNumberText.setText(d.getCarNumber());
            // A car mode of 0 or less hides the model text. Otherwise the car-mode manager builds
            // the name from the mode and detail mode.
            if (d.getCarMode() <= 0) {
                vh.carModeText.setVisibility(View.GONE);
            } else {
                vh.carModeText.setVisibility(View.VISIBLE);
                vh.carModeText.setText(BizManager.getInstance().getCarModeManager().getCarModeName(getActivity(), d.getCarMode(), d.getCarDetailMode()));
            }
            if (d.getShareType() == 0) {
                // The cast truncates: an allocate rate of 0.356 gives 35.6, which shows as 35%.
                vh.describeText.setText("分成比例" + (int) (d.getAllocateRate() * 100.0) + "%");
            } else {
                vh.describeText.setText("来自" + d.getGroupName());
            }
            // Pass type 0 hides both the text and its divider. Other values index
            // DriverSorter.TYPE_NAMES.
            if (d.getPassType() == 0){
                vh.passTypeText.setVisibility(View.GONE);
                vh.passTypeDivider.setVisibility(View.GONE);
            } else{
                vh.passTypeText.setVisibility(View.VISIBLE);
                vh.passTypeDivider.setVisibility(View.VISIBLE);
                vh.passTypeText.setText(DriverSorter.TYPE_NAMES[d.getPassType()]);
            }
        }
    }

    private static class HeadBitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

        DriverEntity entity;

        HeadBitmapProcessor(DriverEntity entity) {
            this.entity = entity;
        }

        /** 离线或禁用的司机头像灰色化处理 */
        @Override
        public Bitmap process(Bitmap bitmap) {
            // Offline or frozen drivers get a grey thumbnail; for all others the bitmap passes
            // through unchanged.
            if (!entity.getOnline() || entity.getFreeze() > 0) {
                SoftReference<Bitmap> refrence = new SoftReference<Bitmap>(BitmapUtil.toGrayThumbnail(bitmap));
                return refrence.get();
            } else {
                return bitmap;
            }
        }
    }

}
