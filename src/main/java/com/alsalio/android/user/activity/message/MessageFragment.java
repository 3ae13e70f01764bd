/*
 * Lists message groups from the local store, one row per group, with paging, read/unread styling
 * and a multi-select edit mode. The host activity's action-bar button toggles edit mode. In edit
 * mode, tapping a row or its check icon adds or removes that group in the selected map keyed by
 * group id, and the edit bar offers select all, mark read and delete, each acting on that map. In
 * normal mode a tap marks the group read and opens MessageDetailActivity for it. Pages of ten come
 * from queryPage and are always appended to the adapter, and lastPageShort stops further loading
 * once a page comes back short.
 */
package com.alsalio.android.user.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.MessageEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment {

	public static int firstPage = 1;

	private ActionBarButton editButton;
	private RelativeLayout editBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_message, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Falls back to getActivity when the base fragment has no host yet.
		if(hostActivity == null){
			hostActivity = getActivity();
		}
		adapter = new MessageListAdapter(getActivity());
		// The host must be a BaseActivity; the button is shared with the host, which shows or
		// hides it per tab.
		editButton = ((BaseActivity) getHostActivity()).getActionBarButton();
		
		// The label follows editMode, which is kept on the fragment when the view is rebuilt.
		if(editMode){
			editButton.setText("取消");
		}else{
			editButton.setText("编辑");
		}
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEditMode();
			}
		});
		View hintView = view.findViewById(R.id.hint);
		initEditBar(view);
		
		listView = (KHYPullListView) view
				.findViewById(R.id.message_list);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions from the pull list are one higher than the adapter index, so position
				// 1 maps to the first message.
				position--;
				MessageEntity info = adapter.getMessages().get(position);
				if (editMode) {
					String groupId = info.getGroupId();
					ImageButton checkView = (ImageButton) view
							.findViewById(R.id.message_check_ib);
					// Only the tapped row's icon is updated; the list is not redrawn.
					if (selected.containsKey(groupId)) {
						selected.remove(groupId);
						checkView.setImageResource(R.drawable.message_diselected);
					} else {
						selected.put(groupId, info);
						checkView.setImageResource(R.drawable.message_selected);
					}
					return;
				}else{
					// The entity is updated as well as the store, so the row turns grey without a
					// reload.
					info.setState(1);
					BizManager.getInstance().getMessageBiz().getMessageDao().markAsRead(info.getGroupId());
					adapter.notifyDataSetChanged();
					Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
					intent.putExtra("data", info.getGroupId());
					hostActivity.startActivity(intent);
				}
			}
		});
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Integer division gives the next page, e.g. 20 to 29 items all give 2, the third
				// page of ten.
				int pageIndex = refreshView.getRefreshableView().getCount()/10;
				// The refresh must still be completed, or the spinner would stay up.
				if (refreshView.getCurrentMode() != Mode.PULL_FROM_START && lastPageShort) {
					// The last page was only partly filled, so there is nothing more to load.
					handler.post(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					});
					return;
				}
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"数据正在加载中...");
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
					// Pull from start asks for page 0 again.
					pageIndex = 0;
					loadMessages(pageIndex);
				} else {
					loadMessages(pageIndex);
				}
			}
		});
		// The hint view shows while the adapter is empty.
		listView.setEmptyView(hintView);
		
		loadMessages(0);
	}

	boolean editMode = false;

	/** The last page loaded held fewer than 10 rows; rows deleted since then don't count. */
	boolean lastPageShort;

	/**
	 * Leaving edit mode clears the selection, so callers must finish using selected before calling
	 * this. Either way the host badge is refreshed and rows are redrawn, which swaps their icons
	 * between selection marks and the unread dot.
	 */
	final void toggleEditMode() {
		if (editMode) {
			editMode = false;
			editBar.setVisibility(View.GONE);
			selected.clear();
			editButton.setText("编辑");
		} else {
			editMode = true;
			editBar.setVisibility(View.VISIBLE);
			editButton.setText("取消");
		}

		if (getHostActivity() != null && getHostActivity() instanceof MessageCenterActivity) {
			((MessageCenterActivity) getHostActivity()).refreshUnreadBadge();
		}
		adapter.notifyDataSetChanged();
	}

	MessageListAdapter adapter;
	KHYPullListView listView;

	private void initEditBar(View view) {
		editBar = (RelativeLayout) view.findViewById(R.id.message_edit_rl);
		// Clears and refills from every loaded message; rows sharing a group id collapse into one
		// entry.
		view.findViewById(R.id.message_choice_all_tv).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected.clear();
						for (MessageEntity info : adapter.getMessages()) {
							selected.put(info.getGroupId(), info);
						}
						adapter.notifyDataSetChanged();
					}
				});
		view.findViewById(R.id.message_mark_read_tv).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Marks each selected group read, then leaves edit mode, which also
						// refreshes the badge and the list.
						for (MessageEntity info : selected.values()) {
							info.setState(1);
							BizManager.getInstance().getMessageBiz().getMessageDao().markAsRead(info.getGroupId());
						}
						toggleEditMode();
					}
				});
		view.findViewById(R.id.message_delete_tv).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rows are removed from the adapter's live list and their groups deleted
						// from the store before toggleEditMode empties the selection.
						adapter.getMessages().removeAll(selected.values());
						for (MessageEntity info : selected.values()) {
							BizManager.getInstance().getMessageBiz().getMessageDao().deleteByGroup(info.getGroupId());
						}
						toggleEditMode();
					}
				});
	}

	/**
	 * Keyed by group id, so each group is selected at most once.
	 */
	HashMap<String, MessageEntity> selected = new HashMap<String, MessageEntity>();
	/**
	 * Rows show month and day only.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
	private Handler handler = new Handler();


	/**
	 * A page of fewer than 10 rows marks the end, e.g. 7 rows set lastPageShort and exactly 10 do
	 * not. Rows are appended even for index 0.
	 */
	private void loadMessages(int index) {
		List<MessageEntity> loadMessages = BizManager.getInstance().getMessageBiz().getMessageDao().queryPage(index,10);
		lastPageShort = loadMessages.size() < 10;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
		}, 400);
		adapter.addData(loadMessages);
		adapter.notifyDataSetChanged();
	}
	
	class MessageListAdapter extends PagedListAdapter<MessageEntity> {
		
		public MessageListAdapter(Context context) {
			super(context);
		}
		
		public List<MessageEntity> getMessages() {
			// This is the adapter's live list, so removals through it change what is shown.
			return dataList;
		}
		class ItemHolder {
			ImageButton checkBox;
			TextView contentView;
			TextView padView;
			TextView dateView;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = inflate(
						R.layout.message_list_adapter);
				holder.checkBox = (ImageButton) convertView
						.findViewById(R.id.message_check_ib);
				holder.padView = (TextView) convertView.findViewById(R.id.message_pad);
				holder.dateView = (TextView) convertView.findViewById(R.id.message_list_adapter_date);
				holder.contentView = (TextView) convertView.findViewById(R.id.message_list_adapter_content);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
			final MessageEntity msg = dataList.get(position);
			// A non-focusable icon lets row taps still reach the list's item click listener.
			holder.checkBox.setFocusable(false);
			String extra = msg.getGroupId();
			// Same label rules as the detail title; "100" and "0" must be tested before isNumeric.
			if("100".equals(extra)){
				holder.padView.setText("车队共享");
			}else if("0".equals(extra)){
				holder.padView.setText("系统");
			}else if(StringUtil.isNumeric(extra)){
				holder.padView.setText(String.format("车队邀请%s", extra));
			}else{
				holder.padView.setText(String.format("单号%s", extra));
			}
			// State 1 is the read state set by markAsRead, shown in grey 0x999999; unread rows are
			// black.
			if(msg.getState()==1){
				holder.contentView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
				holder.padView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
			}else{
				holder.contentView.setTextColor(Color.BLACK);
				holder.padView.setTextColor(Color.BLACK);
			}
			if(!StringUtil.isEmpty(msg.getContent())){
				holder.contentView.setText(Html.fromHtml(msg.getContent()));
			}
			// created is in seconds; 1000L gives long milliseconds.
			Date date = new Date(msg.getCreated() * 1000L);
			holder.dateView.setText(dateFormat.format(date));
			// Edit mode shows the selection mark; otherwise unread rows show a blue dot and read
			// rows show nothing.
			if (editMode) {
				if (selected.containsKey(msg.getGroupId())) {
					holder.checkBox
							.setImageResource(R.drawable.message_selected);
				} else {
					holder.checkBox
							.setImageResource(R.drawable.message_diselected);
				}
			} else {
				if(msg.getState()==1){
					holder.checkBox.setImageDrawable(null);
				}else{
					holder.checkBox.setImageResource(R.drawable.blue_point);
				}
			}
			// A new listener is set on each bind so a recycled view acts on the message it now
			// shows; outside edit mode it does nothing.
			holder.checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!editMode) {
						return;
					}
					String groupId = msg.getGroupId();
					if (selected.containsKey(groupId)) {
						selected.remove(groupId);
						((ImageButton) v).setImageResource(R.drawable.message_diselected);
					} else {
						selected.put(groupId, msg);
						((ImageButton) v).setImageResource(R.drawable.message_selected);
					}
					if(getHostActivity() instanceof MessageCenterActivity){
						((MessageCenterActivity)getHostActivity()).refreshUnreadBadge();
					}
				}
			});
			return convertView;
		}
	}

}
