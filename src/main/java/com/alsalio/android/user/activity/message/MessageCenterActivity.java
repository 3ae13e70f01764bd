/*
 * Shows a two-tab message centre, with notices on the first page and messages on the second,
 * switched by a ViewPager and a tab indicator. onCreate builds both fragments once, hands them to
 * the pager adapter, then sets the unread badge from the message store's unread count. An intent
 * made by createIntent with type 1 opens on the messages tab; any other type opens on notices and
 * hides the action-bar button. The page listener then shows that button only on the messages page,
 * where MessageFragment uses it as its edit toggle. refreshUnreadBadge is public so that fragment
 * can update the badge after it changes messages.
 */
package com.alsalio.android.user.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.viewpagerindicator.TabPageIndicator;

public class MessageCenterActivity extends BaseActivity {


	private NoticeFragment noticeFragment;
	private MessageFragment messageFragment;
	private View unreadView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		setActionBarTitle("消息中心");
		setLeftButtonVisibility(View.GONE);
		// initViews must run first because it looks up unreadView, which refreshUnreadBadge uses.
		initViews();
		refreshUnreadBadge();
	}
	
	/**
	 * The badge shows while the store counts at least one unread message and hides at zero.
	 */
	public void refreshUnreadBadge(){
		if(BizManager.getInstance().getMessageBiz().getMessageDao().countUnread()>0){
			unreadView.setVisibility(View.VISIBLE);
		}else{
			unreadView.setVisibility(View.GONE);
		}
	}

	/**
	 * Type 1 opens the messages tab; other values open notices.
	 */
	public static Intent createIntent(Context context,int type){
		Intent intent = new Intent(context,MessageCenterActivity.class);
		intent.putExtra("type", type);
		return intent;
	}
	private void initViews() {
		unreadView = findViewById(R.id.msg_unread_view);
		noticeFragment = new NoticeFragment();
		messageFragment = new MessageFragment();
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new Tab_Change());
		// A missing extra reads as 0, which means the notices tab.
		int type = getIntent().getIntExtra("type", 0);
		if(type==1){
			// The action-bar button is left visible here; only the default branch hides it.
			viewPager.setCurrentItem(1);
		}else{
			getActionBarButton().setVisibility(View.GONE);
		}
	}

	class Tab_Change implements  OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Page 0 is notices, which have no edit button; page 1 is messages.
			if ( position == 0 ){
				getActionBarButton().setVisibility(View.GONE);
			}else {
				getActionBarButton().setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	public class TabPagerAdapter extends FragmentPagerAdapter {

		String[] titles = { "公告","消息"};

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The same two fragment instances are returned each time, so initViews must create
			// them before the adapter is used.
			return position == 0 ? noticeFragment:messageFragment;
		}

		@Override
		public int getCount() {
			// Must match the length of titles, or getPageTitle would index past the array.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
