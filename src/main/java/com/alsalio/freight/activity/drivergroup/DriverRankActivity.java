/*
 * Shows two driver rankings in an expandable list: same-city drivers in group 0 and nearby drivers
 * in group 1. onCreate builds the list with both groups empty and then requests a location.
 * locateAndLoad reads the current location and sends two queries: request code 3 for the city list
 * and 4 for the nearby list. onHandlerResult appends each reply to its group and refreshes the
 * adapter. A missing location, or an error on request 4, ends in onLocationFailed, which posts a
 * tips runnable to the UI thread. RankAdapter reads the shared groups list directly for its counts
 * and bindings.
 */
package com.alsalio.freight.activity.drivergroup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.utils.DriverSorter;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

public class DriverRankActivity extends BaseActivity {
	private static final String TAG = DriverRankActivity.class.getSimpleName();

	private ExpandableListView rankList;
	
	RankAdapter rankAdapter;
	/**
	 * Index 0 is the city ranking and index 1 the nearby ranking. initViews adds both lists before
	 * the adapter is set, and the adapter and onHandlerResult depend on that order.
	 */
	List<List<PointsTopListNodeDTO>> groups = new ArrayList<>();

    /**
     * One builder serves every row: bindChild calls build() on each bind. The offline head
     * drawable covers empty, failed and pending avatar loads.
     */
    DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.freight_head_offline)
            .showImageOnFail(R.drawable.freight_head_offline)
            .showImageOnLoading(R.drawable.freight_head_offline);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_rank);
		initViews();
		initListeners();
		
		// Requested last, because results fill groups and notify rankAdapter, so both must already
		// exist.
		requestLocation();
	}

	private void initViews() {
		setTitleText("司机排行榜");
		ImageView ruleView = getRightImageView();
		ruleView.setVisibility(View.VISIBLE);
		ruleView.setOnClickListener(new RankRuleClickListener(this));
		
		rankList = (ExpandableListView) this.findViewById(R.id.ranklist);
		// Default dividers and indicators are removed, so headers and rows show only their own
		// layouts, including the custom arrow.
		rankList.setDivider(null);
		rankList.setGroupIndicator(null);
		rankList.setChildDivider(null);
		rankList.setChildIndicator(null);
        rankList.setCacheColorHint(Color.TRANSPARENT);
		
		ArrayList<PointsTopListNodeDTO> cityList = new ArrayList<>();
		ArrayList<PointsTopListNodeDTO> locList = new ArrayList<>();
		
		groups.add(cityList);
		groups.add(locList);
		
		rankAdapter = new RankAdapter();
		rankList.setAdapter(rankAdapter);
	}
	
	private void initListeners() {
		rankList.setOnChildClickListener(new DriverRankChildClickListener(this));
	}
	
	/**
	 * Request code 3 tags the reply for onHandlerResult and onError; size is passed through as
	 * given, and locateAndLoad uses 20.
	 */
	final void loadCityRank(int citycode, int size) {
		BizManager.getInstance().getDriverModule().queryCityTopList(this, 3, citycode, size);
	}
	
	/**
	 * Request code 4 tags the nearby reply; locateAndLoad passes 20.0 as maxDistance.
	 */
	final void loadNearbyRank(GEOPosition locInfo, double maxDistance) {
		BizManager.getInstance().getDriverModule().queryNearbyTopList(this, 4, locInfo, maxDistance);
	}
	
	@Override
	public void onError(int type, String message, AsynEventException exception) {
		Logger.getInstance().error(TAG, message);

        // Only a failed nearby query shows the failure tip; a failed city query is just logged.
        if(type == 4){
            onLocationFailed();
        }
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onHandlerResult(int reqCode, Object result) {
		// Both request codes are expected to return a List of PointsTopListNodeDTO. Entries are
		// appended, not replaced, so a second reply for the same code adds after the first.
		List<PointsTopListNodeDTO> list = (List<PointsTopListNodeDTO>) result;
		if(reqCode == 3){
			groups.get(0).addAll(list);
			rankAdapter.notifyDataSetChanged();
			// Only the city group is expanded, with animation; the nearby group stays collapsed
			// until tapped.
			rankList.expandGroup(0,true);
		}else if(reqCode == 4){
			groups.get(1).addAll(list);
			rankAdapter.notifyDataSetChanged();
		}
	}

    final void locateAndLoad(){
        KDLocationEntity loc = BizManager.getInstance().getLocationModule().getCurrentLocation();
        // Without a current fix, no query is sent and the failure tip is shown.
        if(loc == null){
            onLocationFailed();
            return;
        }
        // cityCode must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        loadCityRank(Integer.valueOf(loc.cityCode), 20);
        loadNearbyRank(new GEOPosition(loc.lng,loc.lat,0.0),20.0);
    }

    private void requestLocation(){
        BizManager.getInstance().getLocationModule().requestLocation(new RankLocationListener(this));
    }

    final void onLocationFailed(){
        // Posting through runOnUiThread lets this be called off the main thread; on the UI thread
        // it runs at once.
        DriverRankActivity.this.runOnUiThread(new TipsRunnable(this));
    }


	
	/**
	 * Maps the two entries of groups to expandable sections, with ids taken straight from
	 * positions.
	 */
	class RankAdapter extends BaseExpandableListAdapter {

		final DriverRankActivity activity = DriverRankActivity.this;

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groups.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Ids equal positions, and the lists only grow by appending, so entries already shown keep
		 * their ids.
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A recycled header view is reused; inflation happens only when none is supplied.
			if (null == convertView) {
                convertView = LayoutInflater.from(DriverRankActivity.this).inflate(R.layout.activity_driver_rank_header, null);
			}
			
			TextView titleView = (TextView) convertView.findViewById(R.id.title);
			// Position 0 gets the same-city title; any other position gets the nearby title.
			if (groupPosition == 0) {
				titleView.setText("同城司机排行榜");
			} else {
				titleView.setText("附近司机排行榜");
			}
			ImageView arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			if (isExpanded) {
				arrowView.setImageResource(R.drawable.ic_row_mark_down);
			} else {
				arrowView.setImageResource(R.drawable.ic_row_mark);
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			RankViewHolder holder;
			final PointsTopListNodeDTO node = (PointsTopListNodeDTO) getChild(groupPosition,childPosition);
			// On first inflation the holder is stored in the view's tag; recycled rows take it
			// back from the tag rather than searching again.
			if (convertView == null) {
				holder = new RankViewHolder();
                convertView = LayoutInflater.from(DriverRankActivity.this).inflate(R.layout.item_driverrank_content, null);
				convertView.setTag(holder);
				holder.crown = (ImageView) convertView.findViewById(R.id.crown);
				holder.avatar = (RoundedImageView) convertView.findViewById(R.id.head);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.carNumber = (TextView) convertView.findViewById(R.id.car_number);
				holder.carMode = (TextView) convertView.findViewById(R.id.car_mode);
                holder.passType = (TextView) convertView.findViewById(R.id.car_pass_type);
				holder.rating = (TextView) convertView.findViewById(R.id.driver_detail_ratingBar);
				holder.passTypeDivider = convertView.findViewById(R.id.car_pass_type_divider);
				holder.collectButton = (Button)convertView.findViewById(R.id.collect);
			} else {
				holder = (RankViewHolder) convertView.getTag();
			}
			// The listener is set again on every bind, so a recycled row refers to the node it now
			// shows.
			holder.collectButton.setOnClickListener(new CollectClickListener(this,node));
			bindChild(holder, groupPosition, childPosition);
			return convertView;
		}

        @Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private void bindChild(RankViewHolder holder, int groupPosition, int childPosition) {
			PointsTopListNodeDTO node = groups.get(groupPosition).get(childPosition);
			if(node != null){
				showRankCrown(holder, childPosition);
				String avatar = node.getAvatar();
                // A null URL shows the online head drawable directly; any other value, including
                // an empty string, goes to ImageLoader, which uses the placeholders from
                // displayOptions.
                if(avatar != null)ImageLoader.getInstance().displayImage(avatar, holder.avatar, displayOptions.build());
                else holder.avatar.setImageResource(R.drawable.freight_head_online);
				
				String name = node.getTrueName();
				// A null, empty or whitespace-only real name falls back to the phone number.
				if(name == null || "".equals(name.trim())){
					name = node.getPhone();
				}
				holder.name.setText(name);
				String carNumber = node.getCarNumber();
				// The plate is masked to its first two and last two characters: "ABCDEFG" becomes
				// "AB***FG". Null plates, and plates shorter than 7 characters, show empty text.
				if (carNumber != null && carNumber.length() >= 7) {
					carNumber = carNumber.substring(0, 2) + "***" + carNumber.substring(carNumber.length() - 2, carNumber.length());
					holder.carNumber.setText(carNumber);
				} else {
					holder.carNumber.setText("");
				}

				// Any mode of 0 or less shows a fixed "none" label; otherwise the name is looked
				// up from the mode and its extension.
				if(node.getCarMode() <= 0){
					holder.carMode.setText("无");
				}else{
					holder.carMode.setText(BizManager.getInstance().getCarModeManager().getCarModeName(DriverRankActivity.this, node.getCarMode(), node.getCarModeExtend()));
				}
				holder.rating.setText(node.getValue() + "快点值");
				// The certificate type is used directly as an index into TYPE_NAMES, so it must
				// lie within that array's range.
				holder.passType.setText(DriverSorter.TYPE_NAMES[node.getCertificateType()]);
				// The collect button is disabled and hidden for every row in this list.
				holder.collectButton.setEnabled(false);
				holder.collectButton.setVisibility(View.GONE);
			}
		}

		/**
		 * Within each group, positions 0, 1 and 2 get gold, silver and copper crowns; from
		 * position 3 on, the crown is hidden.
		 */
		private void showRankCrown(RankViewHolder holder, int childPosition) {
			holder.crown.setVisibility(View.VISIBLE);
			if (childPosition == 0)
				holder.crown.setImageResource(R.drawable.glod);
			else if (1 == childPosition)
				holder.crown.setImageResource(R.drawable.silver);
			else if (2 == childPosition)
				holder.crown.setImageResource(R.drawable.copper);
			else
				holder.crown.setVisibility(View.GONE);
		}

		private class RankViewHolder {
			ImageView crown;
			RoundedImageView avatar;
			TextView name;
			TextView carNumber;
			TextView carMode;
			TextView rating;
			TextView passType;
			View passTypeDivider;
			Button collectButton;
		}
	}

	/**
	 * view must contain the R.id.collect button. It is disabled and shows in-progress text before
	 * the request goes out by the driver's phone number. The callback receives both this activity
	 * and the node.
	 */
	public void collect(PointsTopListNodeDTO  node , View view){
		((Button)view.findViewById(R.id.collect)).setEnabled(false);
		((Button)view.findViewById(R.id.collect)).setText("收藏中");
		BizManager.getInstance().getDriverModule().collectDriver(node.getPhone(), new DriverRankRequestCallback(this,node));
	}
}
