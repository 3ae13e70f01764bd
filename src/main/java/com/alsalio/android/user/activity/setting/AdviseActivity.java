/*
 * Feedback screen: a list of the user's own feedback and support replies, newest at the bottom,
 * with a text field and a submit button. onCreate loads the latest page with loadAdvices(true);
 * pulling the list down from the top calls back for older pages, and offset advances by pageSize
 * each time. setupUI walks the view tree, giving every non-input view a touch listener and
 * collecting EditText and Button views into inputViews. A global layout listener hides the action
 * bar and switches the window to fullscreen when the layout is much shorter than its root view,
 * and onDestroy removes that listener.
 */
package com.alsalio.android.user.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AdviseActivity extends BaseActivity{
	/**
	 * One list row. time is in seconds (getView multiplies it by 1000); status 0 or 1 is the
	 * user's own feedback, with 1 also showing a divider, 2 is a support reply, and any other
	 * value leaves the title as it was.
	 */
	class AdviceItem{
		public int time = 0;
		public String content = "";
		
		// 0、1：我的反馈（1 时显示分隔线），2：客服回复
		public int status = -1;
	}

	/**
	 * Reads the activity's items list directly; row id is simply the position.
	 */
	class AdviceAdapter extends BaseAdapter{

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
			// Recycled rows are reused, so every field below is set again for each position.
			if(convertView == null){
				convertView = LayoutInflater.from(AdviseActivity.this).inflate(R.layout.layout_advice_item, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.advice_item_title);
			TextView time = (TextView) convertView.findViewById(R.id.advice_item_time);
			TextView content = (TextView) convertView.findViewById(R.id.advice_item_content);
			View advidedLine = convertView.findViewById(R.id.advice_divider);
			
			AdviceItem item = items.get(position);
			content.setText(item.content);
			// The divider is reset to hidden first so a recycled row from a status 1 item does not
			// keep showing it.
			advidedLine.setVisibility(View.GONE);

			if(item.status == 0 || item.status == 1 ){
				title.setText("我的反馈");
				title.setTextColor(Color.BLACK);

				if (item.status == 1){
					advidedLine.setVisibility(View.VISIBLE);
				}

			}else if(item.status == 2){
				title.setText("客服回复");
				title.setTextColor(Color.parseColor("#71b027"));
			}
			
			Calendar c = Calendar.getInstance();
			// 1000L makes the product a long: e.g. 1,500,000,000 seconds times 1000 would overflow
			// an int.
			c.setTimeInMillis(item.time * 1000L);
			time.setText(timeFormat.format(c.getTime()));
			
			return convertView;
		}
		
	}
	
	/**
	 * Rows the adapter shows; position i here is row i in the list.
	 */
	ArrayList<AdviceItem> items = new ArrayList<AdviceItem>();
	EditText adviceContent;
	TextView adviceCount;
	Button confirmButton;
	KHYPullListView listView;
	AdviceAdapter adapter;
	
	View layout;
	private boolean listenerAdded = false;
	
	boolean loadEnabled = true;
	/**
	 * Page size for loadAdvices; offset is the start of the last page requested.
	 */
	int pageSize = 20;
	private int offset = 0;
	
	/**
	 * Minute precision, 24-hour clock, shared by every row the adapter binds.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleText("意见反馈");
		setContentView(R.layout.layout_advise);
		
		initViews();
		bindListeners();
		
		loadAdvices(true);
		
	}
	
	private void initViews(){
		adviceContent = (EditText) findViewById(R.id.advice_content_et);
		adviceCount = (TextView) findViewById(R.id.advice_count_tv);
		confirmButton = (Button) findViewById(R.id.advise_confirm_btn);
		// Starts disabled while the field is empty.
		confirmButton.setEnabled(false);
		
		listView = (KHYPullListView) findViewById(R.id.advise_listview);
		
		layout = findViewById(R.id.main_layout);
		// setupUI only reaches the views already in the tree at this point.
		setupUI(layout);

		listView = (KHYPullListView) findViewById(R.id.advise_listview);
		((ListView)listView.getRefreshableView()).setStackFromBottom(true);
		((ListView)listView.getRefreshableView()).setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		// A 20-pixel spacer at the end of the list; with stack-from-bottom and always-scroll mode
		// the list stays at its newest rows at the bottom.
		View footer = new View(this);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20));
		footer.setBackgroundResource(R.color.bgColor);
		((ListView)listView.getRefreshableView()).addFooterView(footer);

		// Pulling from the top only, matching the labels for fetching older history.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.getLoadingLayoutProxy().setPullLabel("向下拉动获取历史记录");
		listView.getLoadingLayoutProxy().setReleaseLabel("松开可获取");
		listView.getLoadingLayoutProxy().setRefreshingLabel("获取中");
		
		adapter = new AdviceAdapter();
		listView.setAdapter(adapter);

		layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		// Recorded so onDestroy removes the listener only if it was added.
		listenerAdded = true;
	}

	private void bindListeners(){
		listView.setOnRefreshListener(new AdviceRefreshListener(this));
		
		adviceContent.addTextChangedListener(new AdviceTextWatcher(this));
		
		confirmButton.setOnClickListener(new SubmitAdviceClickListener(this));
	}
	
	/**
	 * Trims first, so text of only spaces counts as empty, shows a tip and returns false.
	 */
	final boolean validateAdvice(){
		String content = adviceContent.getText().toString().trim();
		if(StringUtil.isEmpty(content)){
			showTips("建议不能为空");
			return false;
		}
		
		return true;
	}
	
	/**
	 * EditText and Button views found by setupUI.
	 */
	ArrayList<View> inputViews = new ArrayList<View>();

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			// Compares pixel heights, e.g. root 1920 and layout 1500 give 420, over 200, so the
			// action bar is hidden and fullscreen set.
			if(layout.getRootView().getHeight() - layout.getHeight() > 200){
				// 隐藏 Action bar
				hideActionBar();
				AdviseActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	};

	/**
	 * Recursive: a ViewGroup gets the touch listener and then each child is visited the same way;
	 * EditText and Button views are collected instead of getting the listener.
	 */
	@Override
	public void setupUI(View view) {

		//Set up touch listener for non-text box views.
		if(!(view instanceof EditText) && !(view instanceof Button)) {
			view.setOnTouchListener(new NonInputTouchListener(this));
		}else{
			inputViews.add(view);
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				setupUI(innerView);
			}
		}
	}
	
	/**
	 * true restarts at offset 0; false moves on by pageSize before asking, giving offsets 0, 20,
	 * 40 for successive older pages.
	 */
	void loadAdvices(boolean isLatest){
		if(isLatest){
			offset = 0;
		}else{
			offset+=pageSize;
		}
		BizManager.getInstance().getAccountModule().loadAdvices(offset, pageSize, new AdviceListCallback(this, isLatest));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer is taken from the same layout view it was added to.
		if(listenerAdded)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
	}
}
