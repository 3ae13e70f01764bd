/*
 * Lists the drivers of one driver group in a paged RecyclerView with pull-to-refresh and
 * load-more. The group arrives as the serialized "data" argument, and once views and listeners are
 * set up, a runnable posted on the list starts the work. loadDrivers requests the current page of
 * 20 under request code 1103. onHandlerResult replaces the adapter items on page 0 or appends them
 * on later pages, then moves pageIndex on and reports the item count to LoadMoreHelper. Each row
 * shows a state badge, an avatar that is greyed when the driver is offline or frozen, the name,
 * car data, rating and badges.
 */
package com.alsalio.freight.fragment;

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

import com.alsalio.normandie.utils.DriverSorter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.BitmapUtil;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.LoadMoreHelper;
import com.alsalio.android.user.constant.CarStateConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONArray;

public class DriverListFragment extends BaseFragment {
    private static String logTag = DriverListFragment.class.getSimpleName();
    /**
     * Request code that links group-driver query results and errors back to this fragment.
     */
    static int driverListRequestId = 1103;
    DriverGroupDTO group;
    DriverAdapter adapter;
    private RecyclerView recyclerView;
    private UISwipeRefreshLayout4Recycler swipeRefreshLayout;
    private LoadMoreHelper listStateHelper;
    private View hintView, hintCollectBtn;
    /**
     * This is a builder, not built options: bindDriverInfo sets a per-driver post-processor on it
     * before each build, so every bound row mutates this shared builder.
     */
    DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.freight_head_offline)
            .showImageOnFail(R.drawable.freight_head_offline)
            .showImageOnLoading(R.drawable.freight_head_offline);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_motorcade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // hostActivity is filled from getActivity only when it is still null.
        if(hostActivity == null) {
            hostActivity = getActivity();
        }
        initViews(view);
        bindListeners();
        // The arguments must hold a DriverGroupDTO under "data", and loadDrivers reads its
        // groupId.
        group = (DriverGroupDTO) getArguments().getSerializable("data");
        // The runnable is posted only after group has been assigned.
        recyclerView.post(new RefreshDriverListRunnable(this));
    }

    /**
     * 绑定视图
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.motorcade_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DriverAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (UISwipeRefreshLayout4Recycler) rootView.findViewById(R.id.orderlist_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        hintView = rootView.findViewById(R.id.hint);
        hintCollectBtn = rootView.findViewById(R.id.hint_collect_btn);
        hintCollectBtn.setOnClickListener(new AddDriverClickListener(this));
        View listfooter = rootView.findViewById(R.id.state_view);
        listfooter.setOnClickListener(new RefreshDriverListClickListener(this));
        // LoadMoreHelper receives the refresh layout and the list, then the footer and hint views,
        // which it is given together.
        listStateHelper = new LoadMoreHelper(swipeRefreshLayout, recyclerView);
        listStateHelper.setFooterViews(listfooter, hintView);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        // Listeners are attached only when the list view was found.
        if (this.recyclerView != null) {
            swipeRefreshLayout.setOnRefreshListener(new DriverListSwipeRefreshListener(this));
            swipeRefreshLayout.setOnLoadMoreListener(new DriverListRecyclerRefreshListener(this));
            adapter.setOnItemClickListener(new DriverItemClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * pageIndex is the next page to request; it starts at 0 and goes up by one for each non-null
     * result.
     */
    int pageSize = 20;
    int pageIndex = 0;

    /**
     * 刷新列表
     */
    void loadDrivers(boolean isInit) {
        // An init load restarts at page 0, so its result replaces the list instead of appending to
        // it.
        if (isInit) {
            pageIndex = 0;
        }
        listStateHelper.updatePosition(pageIndex, pageSize);
        JSONArray array = new JSONArray();
        // The group id is sent as a one-element JSON array in string form.
        array.put(this.group.groupId);
        BizManager.getInstance().getDriverModule().queryGroupDrivers(this, driverListRequestId, pageIndex, pageSize, false, array.toString());
    }


    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode == driverListRequestId) {
            List<DriverEntity> list = (List<DriverEntity>) result;
            if (list != null) {
                // Page 0 replaces the items and later pages append; for example, after two results
                // of 20 pageIndex is 2, and the next result adds rows 41 to 60.
                if (pageIndex == 0) {
                    adapter.setItems(list);
                } else {
                    adapter.addItems(list);
                }
                pageIndex = pageIndex + 1;
                listStateHelper.onScrollStateChanged(list.size());
            } else {
                // A null result reports zero items and leaves pageIndex unchanged.
                listStateHelper.onScrollStateChanged(0);
            }
        }
    }

    /**
     * Badge backgrounds for online drivers, indexed by car state; index 3, grey, is used for every
     * offline driver.
     */
    int[] stateColors = new int[]{R.drawable.carstate_dark_green, R.drawable.carstate_red, R.drawable.carstate_orange, R.drawable.carstate_grey};

    /**
     * 适配器
     */
    class DriverAdapter extends BaseRecyclerAdapter {

        public DriverAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DriverViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.motorcade_content,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DriverEntity driver = (DriverEntity) items.get(position);
            DriverViewHolder viewHolder = (DriverViewHolder) holder;
            int carState = driver.getCarState();
            bindCarState(viewHolder, carState, driver, driver.getFreeze());
            Log.i("LGC", "carState=" + carState);
            bindDriverInfo(viewHolder, driver);
            // The host selection icon is hidden on every row of this list.
            viewHolder.hostSelectIcon.setVisibility(View.GONE);
        }

        private void bindCarState(final DriverViewHolder viewHolder, int carSate, final DriverEntity driver, int freeze) {
            // A positive freeze value takes precedence, showing the disabled text on red whatever
            // the state. Otherwise state 2 shows the remaining volume and other states show their
            // name. The background is stateColors[state] when the driver is online, so the state
            // must index both arrays.
            if (freeze > 0) {
                viewHolder.carStateText.setText("禁用");
                viewHolder.carStateText.setBackgroundResource(R.drawable.carstate_red);
            } else {
                if (2 == carSate) {
                    viewHolder.carStateText.setText(String.format("剩余%d方", driver.getVolume()));
                } else {
                    viewHolder.carStateText.setText(CarStateConstants.STATE_NAMES[carSate]);
                }
                //修改badge颜色处
                if(driver.getOnline()){
                    viewHolder.carStateText.setBackgroundResource(stateColors[carSate]);
                }else{
                    viewHolder.carStateText.setBackgroundResource(stateColors[3]);
                }
            }
        }

        private void bindDriverInfo(final DriverViewHolder viewHolder, final DriverEntity driver) {
            String iconUrl = null;
            // Only the icon URL is used: a non-null icon field without a URL still leaves iconUrl
            // null, so that row gets the local placeholder.
            if (driver.getIconUrl() != null) {
                iconUrl = driver.getIconUrl();
            } else if (driver.getIcon() != null) {
                iconUrl = null;
            }
            if (iconUrl != null) {
                // The driver's processor is set on the shared builder just before build, so each
                // displayImage call captures the processor of its own row.
                imageOptions.postProcessor(new OfflineBitmapProcessor(driver));
                ImageLoader.getInstance().displayImage(iconUrl, viewHolder.headImage, imageOptions.build());
            } else {
                // Without a URL, the online avatar is shown only when the driver is online and not
                // frozen.
                viewHolder.headImage.setImageResource(driver.getOnline() && driver.getFreeze() <= 0 ? R.drawable.freight_head_online : R.drawable.freight_head_offline);
            }
            String name = driver.getName();
            // A null or blank name falls back to the phone number.
            if (name == null || "".equals(name.trim())) {
                name = driver.getPhoneNumber();
            }
            viewHolder.nameText.setText(name);
            viewHolder.carNumberText.setText(driver.getCarNumber());

            // The car mode label is hidden for a mode of 0 or below; otherwise its name is
            // resolved from the mode and the detail mode.
            if (driver.getCarMode() <= 0) {
                viewHolder.carModeText.setVisibility(View.GONE);
            } else {
                viewHolder.carModeText.setVisibility(View.VISIBLE);
                viewHolder.carModeText.setText(BizManager.getInstance().getCarModeManager().getCarModeName(getActivity(), driver.getCarMode(), driver.getCarDetailMode()));
            }

            // A score of 0 or below is displayed as 5.0.
            if (driver.getScore() <= 0) {
                viewHolder.ratingText.setText("5.0");
            } else {
                viewHolder.ratingText.setText(Double.toString(driver.getScore()));
            }

            // The long-haul icon is shown only for distance type 1.
            if (driver.getDistanceType() == 1) {
                viewHolder.longHaulIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.longHaulIcon.setVisibility(View.GONE);
            }
            // Pass type 0 hides the label and its divider; any other value indexes
            // DriverSorter.TYPE_NAMES directly.
            if (driver.getPassType() == 0) {
                viewHolder.passTypeText.setVisibility(View.GONE);
                viewHolder.passTypeDivider.setVisibility(View.GONE);
            } else {
                viewHolder.passTypeText.setVisibility(View.VISIBLE);
                viewHolder.passTypeDivider.setVisibility(View.VISIBLE);
                viewHolder.passTypeText.setText(DriverSorter.TYPE_NAMES[driver.getPassType()]);
            }
        }
    }

    @Override
    public void onError(int requestCode, String errorInfo, AsynEventException exception) {
        super.onError(requestCode, errorInfo, exception);
        // A failed page of this list ends the loading state, and any non-empty error text is shown
        // whatever the request code.
        if (requestCode == driverListRequestId) {
            listStateHelper.onLoadComplete();
        }
        if (errorInfo != null && errorInfo.length() > 0) {
            showError(errorInfo);
        }
    }


    /**
     * Looks up the row's child views once when each row is inflated.
     */
    final class DriverViewHolder extends RecyclerView.ViewHolder {
        ImageView hostSelectIcon, longHaulIcon;
        RoundedImageView headImage;
        TextView nameText, carNumberText, ratingText, carModeText, carStateText;
        TextView passTypeText;
        View passTypeDivider;

        public DriverViewHolder(View itemView) {
            super(itemView);
            hostSelectIcon = (ImageView) itemView.findViewById(R.id.host_select_iv);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head);
            nameText = (TextView) itemView.findViewById(R.id.name);
            carNumberText = (TextView) itemView.findViewById(R.id.car_number);
            carModeText = (TextView) itemView.findViewById(R.id.car_mode);
            carStateText = (TextView) itemView.findViewById(R.id.car_state);
            ratingText = (TextView) itemView.findViewById(R.id.driver_detail_ratingBar);
            longHaulIcon = (ImageView) itemView.findViewById(R.id.longhoal);
            passTypeText = (TextView) itemView.findViewById(R.id.car_pass_type);
            passTypeDivider = itemView.findViewById(R.id.car_pass_type_divider);
        }
    }

    /**
     * Runs after ImageLoader decodes an avatar: an offline or frozen driver gets the result of
     * BitmapUtil.toGrayThumbnail, and the bitmap of any other driver is returned unchanged.
     */
    private static class OfflineBitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
        DriverEntity driver;

        OfflineBitmapProcessor(DriverEntity d) {
            this.driver = d;
        }

        @Override
        public Bitmap process(Bitmap bitmap) {
            if (!driver.getOnline() || driver.getFreeze() > 0) {
                SoftReference<Bitmap> ref = new SoftReference<Bitmap>(BitmapUtil.toGrayThumbnail(bitmap));
                return ref.get();
            } else {
                return bitmap;
            }
        }
    }
}
