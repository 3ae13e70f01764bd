/*
 * Lists drivers in a pull-to-refresh list, querying the driver module with the uid stored in
 * shared preferences and the page counter. The adapter, refresh listener, item click listener and
 * load callback all receive this fragment and share its drivers list, page number and listView.
 * bindDriver fills a row's state label, and DriverAvatarProcessor turns an offline driver's avatar
 * gray.
 */
package com.alsalio.freight.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.constant.CarStateConstants;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.BitmapUtil;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.service.user.api.entities.Driver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路上的司机/干线司机列表
 */
public class TrunkDriverListFragment extends BaseFragment {
    private static String TAG = TrunkDriverListFragment.class.getSimpleName();
    KHYPullListView listView;
    int page = 0;
    int[] carStateIcons = new int[]{
            R.drawable.carstate_dark_green,
            R.drawable.carstate_red,
            R.drawable.carstate_orange,
            R.drawable.carstate_grey};
    List<Driver> drivers = new ArrayList<>();
    DisplayImageOptions.Builder imageOptions = new DisplayImageOptions
            .Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.freight_head_offline)
            .showImageOnFail(R.drawable.freight_head_offline)
            .showImageOnLoading(R.drawable.freight_head_offline);

    /**
     * Created along with the fragment, so it already exists when initView attaches it to the list.
     */
    final BaseAdapter adapter = new TrunkDriverListAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trunk_driver_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to getActivity when the base class left hostActivity unset.
        if (hostActivity == null)
            hostActivity = getActivity();
        initData();
        initView(view);
        // bindListeners depends on initView having set listView. Run first, its null check would
        // skip attaching both listeners.
        bindListeners();
        // Posts TrunkDriverListRefreshRunnable on the list view to run 500 ms later.
        listView.postDelayed(new TrunkDriverListRefreshRunnable(this), 500);
    }

    private void initData() {
    }

    private void initView(View view) {
        listView = (KHYPullListView) view.findViewById(R.id.motorcade_listview);
        listView.setAdapter(adapter);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取司机");

        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void bindListeners() {
        if (listView != null) {
            listView.setOnRefreshListener(new TrunkDriverListRefreshListener(this));
            listView.setOnItemClickListener(new DriverItemClickListener2(this));
        }
    }

    final void requestDrivers() {
        // Sends the stored uid, the current page and fixed values to the driver module; the
        // results arrive in DriverListLoadCallback.
        String uid = SharedPreferenceUtil.getString("uid");
        BizManager.getInstance().getDriverModule().queryDrivers(uid, null, 0, 0, page, 10, 1, new DriverListLoadCallback(this));
    }

    final class DriverViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView orderCount;
        TextView truckType;
        TextView routeText;
        TextView stateLabel;
    }

    static class DriverAvatarProcessor implements BitmapProcessor {
        Driver driver;

        DriverAvatarProcessor(Driver driver) {
            this.driver = driver;
        }

        @Override
        public Bitmap process(Bitmap bitmap) {
            // Offline drivers get a gray thumbnail of their avatar; online drivers keep the
            // original bitmap.
            if (!driver.isOnline)
                return new SoftReference<>(BitmapUtil.toGrayThumbnail(bitmap)).get();
            else
                return bitmap;
        }
    }

    /**
     * carState indexes both CarStateConstants.STATE_NAMES and carStateIcons, so it must be in 0..3 or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    final void bindDriver(DriverViewHolder holder, Driver driver) {
        //状态
        if (2 == driver.carState) {
            // When carState is 2, the label shows the driver's remaining volume instead of the
            // state name. For example, a volume of 5 shows 剩余5方.
            holder.stateLabel.setText(String.format("剩余" + driver.volume + "方"));
        } else
            holder.stateLabel.setText(CarStateConstants.STATE_NAMES[driver.carState]);
        holder.stateLabel.setBackgroundResource(carStateIcons[driver.carState]);
    }

}
