/*
 * Lists driver groups for the host activity, with the role sent to the server and the row
 * behaviour both chosen by the "from" argument. Arguments are read in onCreateView, and the first
 * load runs 500 ms later. Each pull refresh repeats that load, and each reply rebuilds groups and
 * groupMap, prunes selectedUids to ids still present and redraws the adapter. In mode 1 rows mark
 * preselected groups and in mode 2 a tip line is shown. In mode 3 a long press fetches that
 * group's drivers, returns them as the activity result and finishes the activity.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.freight.activity.drivergroup.DriverGroupItem;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.bridge.pool.IValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverGroupListFragment extends BaseFragment {
	BaseActivity activity;
	/**
	 * Expected to be 1, 2 or 3; any other value makes loadGroups send no request.
	 */
	int fromType;
	ChoosedDriverData driverData;
	com.alsalio.normandie.ui.dialog.LoadingDialog loadingDialog;

	List<DriverGroupItem> groups = new ArrayList<DriverGroupItem>();
	/**
	 * Ids that are matched against group ids in the adapter and pruned after each load; they are
	 * filled only in mode 1.
	 */
	List<String> selectedUids = new ArrayList<>();
	/**
	 * Maps group id to item and is rebuilt together with groups; a duplicate id keeps the last
	 * item in the map, while groups keeps both.
	 */
	private HashMap<String, DriverGroupItem> groupMap = new HashMap<>();

	/**
	 * Cached in memory and on disk; the same placeholder is shown while loading, on failure and
	 * for an empty url.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.head2).showImageOnFail(R.drawable.head2)
			.showImageOnLoading(R.drawable.head2).build();

	KHYPullListView listView;
	TextView tipView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_driver_group_list,
				container, false);

		initArguments();

		initViews(view);

		return view;
	}

	private void initArguments() {
		activity = (BaseActivity) getActivity();
		Bundle args = getArguments();
		// The fragment expects arguments holding "from" and "data"; a missing "from" reads as 0.
		fromType = args.getInt("from");
		driverData = (ChoosedDriverData) args.getSerializable("data");

		if (fromType == 1) {
			List<ChoosedDriverItem> list = driverData.choosedDriverList;
			// Preselection comes only from a group result with at least one entry, and each
			// entry's uid goes into selectedUids.
			if (driverData.isGroupResult && list.size() > 0) {
				for (ChoosedDriverItem item : list) {
					selectedUids.add(item.uid);
				}
			}

			Log.e("selectedUidList", "" + selectedUids.size());
		}
	}

	private void initViews(View view) {
		tipView = (TextView) view.findViewById(R.id.driver_group_tip);

		listView = (KHYPullListView) view.findViewById(R.id.listview);
		// The pull listener, both refresh directions and the delayed first run all call
		// loadGroups, which reloads the whole list each time.
		listView.setOnPullListener(new KHYPullListView.OnPullListener() {

			@Override
			public void onPullRefresh() {
				loadGroups();
			}
		});
		if (fromType == 3) {
			((ListView) listView.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					// getItemAtPosition accounts for the list's header offset; header and footer
					// rows fail the type check and return false, so the press is not consumed.
					Object item = parent.getItemAtPosition(position);
					if (!(item instanceof DriverGroupItem)) {
						return false;
					}
					requestGroupDrivers(((DriverGroupItem) item).id, fromType);
					return true;
				}});
		}

		listView.setAdapter(adapter);
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取车队列表");
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadGroups();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadGroups();
			}
		});

		// First load runs 500 ms after the views are built.
		listView.postDelayed(new Runnable(){

			@Override
			public void run() {
				loadGroups();
			}}, 500);
	}

	final void loadGroups() {
		// Modes 1 and 3 both request role 1, and mode 2 requests role 2.
		if (fromType == 3) {
			requestGroups(1);
		}
		else if (fromType == 2) {
			requestGroups(2);
		}
		else if (fromType == 1) {
			requestGroups(1);
		}
	}

	private void handleGroupList(JSONObject json) {
		// Any state other than 0 keeps the current groups and only shows msg; the tip line below
		// is still updated.
		if (json.optInt("state") == 0) {
			groups.clear();
			groupMap.clear();
			JSONObject data = json.optJSONObject("data");
			int total = data.optInt("total");
			// Items are built only when total is positive, so a list sent with a total of 0 is
			// ignored.
			if (total > 0) {
				JSONArray list = data.optJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.optJSONObject(i);

					DriverGroupItem dgi = new DriverGroupItem();
					dgi.icon = item.optString("iconUrl");
					dgi.id = item.optString("id");
					dgi.userid = item.optString("userid");
					dgi.username = item.optString("username");
					dgi.total = item.optInt("total");

					groups.add(dgi);
					groupMap.put(dgi.id, dgi);
				}
			}

			// 删除一些残余信息
			Iterator<String> iter = selectedUids.iterator();
			while (iter.hasNext()) {
				String id = iter.next();
				if (!groupMap.containsKey(id)) {
					iter.remove();
				}
			}

			adapter.notifyDataSetChanged();
		} else {
			activity.showTips(json.optString("msg"));
		}

		// Only mode 2 shows the tip, worded by whether any group loaded; the other modes blank it
		// and hide it.
		if (fromType == 2) {
			if (groups.size() > 0) {
				tipView.setText("这些货主正在使用您的车队");
			} else {
				tipView.setText("暂时没有货主使用您的车队");
			}

			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setText("");
			tipView.setVisibility(View.GONE);
		}
	}

	private void requestGroups(int role) {
		BizManager.getInstance().getDriverGroupModule().loadGroups(100, 0, role, new IValueCallback() {
					@Override
					public void onEventSuccess(int event, Object params) {
						// The loading dialog from onEventStart is dismissed before parsing, and
						// the pull header is completed after the list has been handled.
						activity.dismissLoading();
						JSONObject json = (JSONObject) params;
						handleGroupList(json);

						listView.onRefreshComplete();
					}

					@Override
					public void onEventError(int event, String msg,
							AsynEventException exception) {
						if (activity == null) {
							return;
						}
						activity.dismissLoading();
						activity.showTips(msg);
						listView.onRefreshComplete();
					}

					@Override
					public void onEventStart(int event) {
						activity.showLoading("正在获取车队列表", 5000);
					}
				});
	}

	/**
	 * 请求车队的司机列表
	 */
	private void requestGroupDrivers(final String groupId, final int type) {
		// Shown here because this callback's onEventStart does nothing.
		activity.showLoading("请稍候", 10000);
		BizManager
				.getInstance()
				.getDriverGroupModule()
				.loadGroupDrivers(groupId, type, new IValueCallback() {
					@Override
					public void onEventSuccess(int event, Object params) {
						activity.dismissLoading();
						JSONObject json = (JSONObject) params;
						// On state 0 the drivers array is passed as JSON text; String.valueOf
						// gives "null" when the data holds no list.
						if (json.optInt("state") == 0) {
							JSONArray list = json.optJSONObject("data").optJSONArray("list");
							Intent intent = new Intent();
							// Both branches set cmd and drivers; any type other than 3 also
							// returns groupId and the current selectedUids.
							if (type == 3) {
								intent.putExtra("cmd", "drivers");
								intent.putExtra("drivers", String.valueOf(list));
							} else {
								intent.putExtra("cmd", "drivers");
								intent.putExtra("drivers", String.valueOf(list));
								intent.putExtra("groupId", groupId);
								intent.putExtra("selectedUids", selectedUids.toArray(new String[0]));
							}
							// Setting the result and then finishing hands the drivers back to the
							// activity that started the host.
							activity.setResult(Activity.RESULT_OK, intent);
							activity.finish();
						} else {
							activity.showTips(json.optString("msg"));
						}
					}

					@Override
					public void onEventError(int event, String msg,
							AsynEventException exception) {
						activity.dismissLoading();
						activity.showTips(msg);
					}

					@Override
					public void onEventStart(int event) {
					}

				});
	}

	/**
	 * 车队列表adapter
	 */
	final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public DriverGroupItem getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the tag holder, so every field is bound again and both
			// optional views are hidden before mode 1 may show the icon.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_driver_group, parent, false);

				holder = new ViewHolder();
				holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
				holder.selectedIcon = convertView.findViewById(R.id.selected_icon);
				holder.nameText = (TextView) convertView.findViewById(R.id.username);
				holder.countText = (TextView) convertView.findViewById(R.id.user_count);
				holder.statusText = (TextView)convertView.findViewById(R.id.status);
				holder.itemView = convertView;

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 装入数据
			ImageLoader.getInstance().displayImage(getItem(position).icon, holder.avatar, imageOptions);
			holder.nameText.setText(getItem(position).username);
			holder.countText.setText(getItem(position).total + "");
			holder.selectedIcon.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			
            if (fromType == 1) {
				// A group whose id is in selectedUids shows its icon; every other group hides it.
				if (selectedUids.contains(getItem(position).id)) {
					holder.selectedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.selectedIcon.setVisibility(View.GONE);
				}
            }

			return convertView;
		}
	};

	/**
	 * Caches a row's child views in the row's tag so a reused row needs no findViewById.
	 */
	public final class ViewHolder {
		View itemView;
		RoundedImageView avatar;
		View selectedIcon;
		TextView nameText;
		TextView countText;
		TextView statusText;
	}
}
