/*
 * Order-form panel showing start and end addresses with their contacts, a container of middle
 * stops, and an unload-point mode. In that mode the end address is replaced by a count of
 * unloading points from 5 to 25. User taps go to a CustomOrderBaseFragment.FragmentCallback set
 * with setCallback, and changes that can alter the route call its onRouteChanged once both a start
 * and an end are known. The mode is chosen through the two-tab indicator or setUnloadMode. The
 * unload layout's visibility is the shared state that getEndAddress, getUnloadCount and
 * getEndContact read to decide what to return.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.CustomOrderBaseFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.viewpagerindicator.TabPageIndicator;

public class AddressInfoWidget extends LinearLayout{

	LinearLayout middleLayout;
	private View topBottomLine,bottomTopLine,exchangeLayout;
	private View startLayout,endLayout;
	private ImageView locationIv,addIv;

	TextView startAddressTv;
	private TextView endAddressTv;
	private TextView startContactTv;
	private TextView endContactTv;

	private TabPageIndicator indicator;
	private ViewPager viewPager;

	private View countPlusView, countMinusView, unloadPointLayout, endAddressLayout;
	private TextView countPurchaseTv;

	CustomOrderBaseFragment.FragmentCallback listener;
	/**
	 * setReady(false) makes the exchange button refuse with a toast, even when both addresses are
	 * set.
	 */
	boolean ready = true;
	/**
	 * While true, taps on the add-middle-stop icon are ignored; setFlag sets it.
	 */
	boolean flag;

	AddressEntity startAddress, endAddress;
	ContactEntity startContact, endContact;

	/**
	 * Current unload-point count, kept within 5 to 25 by setUnloadCount. getUnloadCount and the
	 * synthesized end address report this value in unload mode.
	 */
	int unloadCount = 5;
	
	/**
	 * Drives press-and-hold repetition: what 0 steps the count down and what 1 steps it up, and
	 * each reschedules itself every 200 ms while inside the range. The no-argument Handler binds
	 * to the creating thread's looper, so the widget must be built on a looper thread such as the
	 * UI thread. Example, holding plus from 5: 6 at the press, 7 at 1.0 s, then one more every 200
	 * ms, reaching 25 at 4.6 s; the next message finds the bound and ends the chain.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (unloadCount > 5) {
					unloadCount--;
					setUnloadCount(unloadCount);
					handler.sendEmptyMessageDelayed(0, 200);
				}
				break;
				
			case 1:
				if (unloadCount < 25) {
					unloadCount++;
					setUnloadCount(unloadCount);
					handler.sendEmptyMessageDelayed(1, 200);
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Supplies only the two tab titles, price by mileage and price by number of unloading points.
	 * Page 1 is the unload mode.
	 */
	private class IndicatorPagerAdapter extends FragmentPagerAdapter {

		String[] titles = new String[]
				{
					"按里程计价",	
					"按卸货点个数计价"
				};
		
		public IndicatorPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	public AddressInfoWidget(Context context) {
		super(context);
		initViews();
	}

	public AddressInfoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	@TargetApi(11)
	public AddressInfoWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_address_info, this);
		
		startLayout = findViewById(R.id.widget_address_info_start_layout);
		endLayout = findViewById(R.id.widget_address_info_end_layout);
		startContactTv = (TextView)findViewById(R.id.widget_address_contact_info_start_tv);
		startAddressTv = (TextView)findViewById(R.id.widget_address_info_start_tv);
		endAddressTv = (TextView)findViewById(R.id.widget_address_info_end_tv);
		endContactTv = (TextView)findViewById(R.id.widget_address_contact_info_end_tv);
		addIv = (ImageView)findViewById(R.id.widget_address_info_add_iv);
		locationIv = (ImageView)findViewById(R.id.widget_address_info_location_iv);
		
		middleLayout = (LinearLayout)findViewById(R.id.middle_station_layout);
		bottomTopLine = findViewById(R.id.bottom_top_line);
		topBottomLine = findViewById(R.id.top_bottom_line);
		exchangeLayout = findViewById(R.id.layout_exchang);
		
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The pager is built in code and not added to the layout. It gives the TabPageIndicator a
        // two-page source for its tabs and page-change events.
        viewPager = new ViewPager(getContext());
        // The context must be a BaseActivity, or the cast throws, because the adapter needs its
        // support FragmentManager.
        IndicatorPagerAdapter adapter = new IndicatorPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager());
        viewPager.setAdapter(adapter);// 设置适配器
        indicator.setViewPager(viewPager);// 绑定viewPager
        // The tabs start hidden; setIndicatorVisible shows them together with their divider.
        indicator.setVisibility(View.GONE);
        
        unloadPointLayout = findViewById(R.id.unload_point_layout);
		countPurchaseTv = (TextView) findViewById(R.id.count_purchase);
		countMinusView = findViewById(R.id.count_minus);
		countPlusView = findViewById(R.id.count_plus);
		
		endAddressLayout = findViewById(R.id.end_address_layout);
        
        // This runs before any callback is set, so it only shows 5 and disables minus, without
        // calling onRouteChanged.
        setUnloadCount(5);

		showExchangeButton();
		
		initListeners();
		
	}
	
	private void initListeners(){
		// Selecting tab 1 turns unload mode on, and tab 0 turns it off.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 1) {
					setUnloadMode(true);
				} else {
					setUnloadMode(false);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

		startLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onStartAddressClick();
				} else {
					// A panel without a form's callback (the carrier order) opens the picker itself.
					new StartAddressClickListener(AddressInfoWidget.this).onClick(v);
				}
			}
		});
		
		endLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onEndAddressClick();
				} else {
					// A panel without a form's callback (the carrier order) opens the picker itself.
					new EndAddressClickListener(AddressInfoWidget.this).onClick(v);
				}
			}
		});
		
		addIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!flag) {
					if(listener != null){
						listener.onAddMiddleStationClick();
					}
				}
			}
		});
		
		locationIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onLocationClick();
				}
			}
		});
		
		exchangeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    // The check uses the stored fields rather than getEndAddress, so an end
			    // synthesized in unload mode does not satisfy it.
			    if (!ready || startAddress == null || endAddress == null) {
			    	Toast.makeText(getContext(), "启运点或终点不能为空，无法执行该操作", Toast.LENGTH_SHORT).show();
					return;
				}
					
				if(listener != null){
					listener.onExchangeClick();
				}
			}
		});
		
		countMinusView.setOnTouchListener(new AddressInfoSecondTouchListener(this));
		
		countPlusView.setOnTouchListener(new AddressInfoTouchListener(this));
	}
	
	/**
	 * Values outside 5..25 are ignored without touching the view. At either bound it calls
	 * onRouteChanged when both addresses are available, disables the control that would leave the
	 * range, and cancels that direction's repeat messages. Inside the range both controls are
	 * enabled.
	 */
	public void setUnloadCount(int count) {
		Log.d("AddressInfoWidget", "setUnloadCount:" + count);
		if (count > 25 || count < 5) {
			return;
		}
		unloadCount = count;
		
		countPurchaseTv.setText(String.valueOf(count));
		
		if (count == 25) {
			if (listener != null && getStartAddress() != null && getEndAddress() != null) {
				listener.onRouteChanged();
			}

			countPlusView.setEnabled(false);
			handler.removeMessages(1);
		} else {
			countPlusView.setEnabled(true);
		}
		
		if (count == 5) {
			if (listener != null && getStartAddress() != null && getEndAddress() != null) {
				listener.onRouteChanged();
			}
			
			countMinusView.setEnabled(false);
			handler.removeMessages(0);
		} else {
			countMinusView.setEnabled(true);
		}
		
	}
	
	/**
	 * A press steps the count up at once, capped at 25, and posts the first repeat after 1 s. A
	 * release cancels pending repeats and reports the route. The result is always true, marking
	 * every event as handled.
	 */
	boolean handlePlusTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			Log.d("AddressInfoWidget", "plus action down");
            if (unloadCount < 25) {
				unloadCount++;
			}
			
			handler.sendEmptyMessageDelayed(1, 1000);
			setUnloadCount(unloadCount);
			
			break;
		}

		case MotionEvent.ACTION_UP: {
			Log.d("AddressInfoWidget", "plus action up");
			if (listener != null && getStartAddress() != null && getEndAddress() != null) {
				listener.onRouteChanged();
			}

			handler.removeMessages(1);
			
			break;
		}

		default:
			break;
		}
		
		return true;
	}
	
	/**
	 * Mirrors handlePlusTouch, stepping down with a floor of 5 and using message 0 for the
	 * repeats.
	 */
	boolean handleMinusTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			Log.d("AddressInfoWidget", "minus action down");
            if (unloadCount > 5) {
				unloadCount--;
			}
			
			handler.sendEmptyMessageDelayed(0, 1000);
			setUnloadCount(unloadCount);
			
			break;
		}

		case MotionEvent.ACTION_UP: {
			Log.d("AddressInfoWidget", "minus action up");
			if (listener != null && getStartAddress() != null && getEndAddress() != null) {
				listener.onRouteChanged();
			}

			handler.removeMessages(0);
			
			break;
		}

		default:
			break;
		}
		
		return true;
	}
	
	public void setIndicatorVisible(boolean visible) {
		if (visible) {
			indicator.setVisibility(View.VISIBLE);
			findViewById(R.id.indicator_divider).setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.GONE);
			findViewById(R.id.indicator_divider).setVisibility(View.GONE);
		}
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * The callback learns of the new start before it is stored, even when it is null. A null start
	 * or an empty name clears the text and shows the prompt hint.
	 */
	public void setStartAddress(AddressEntity startAddress){
		if(listener != null){
			listener.onStartAddressChanged(startAddress);
		}

		if(startAddress == null){
			startAddressTv.setText("");
			startAddressTv.setHint("请输入始点");
			this.startAddress = null;
		}else{
			this.startAddress = startAddress;
			if(this.startAddress.getName() == null || "".equals(this.startAddress.getName()) ){
				startAddressTv.setText("");
				startAddressTv.setHint("请输入始点");
			}else{
				startAddressTv.setText(this.startAddress.getName());
			}
		}
	}
	
	/**
	 * Unlike setStartAddress, this does not notify the callback.
	 */
	public void setEndAddress(AddressEntity endAddress) {
		if(endAddress == null){
			endAddressTv.setText("");
			endAddressTv.setHint("请输入终点");
			this.endAddress = null;
		}else{
			this.endAddress = endAddress;
			if(this.endAddress.getName() == null || "".equals(this.endAddress.getName()) ){
				endAddressTv.setText("");
				endAddressTv.setHint("请输入终点");
			}else{
				endAddressTv.setText(this.endAddress.getName());
			}
		}
	}
	
	/**
	 * The child at the position must be a MiddleAddressInfoView, as the casts require. A null
	 * contact means setContact is not called, so this call leaves that view's contact as it was.
	 */
	public void setMiddleAddress(AddressEntity middleAddress, ContactEntity middleContact, int position) {
		// 相应位置不存在，或者地址为空，则不做后续处理
		if (position >= middleLayout.getChildCount() || middleAddress == null) {
			return;
		}
		
		// 先设置中间点的地址
		((MiddleAddressInfoView) middleLayout.getChildAt(position)).setAddress(middleAddress);

		// 如果传入的中间点联系人不为空，则设置给中间点
		if (middleContact != null) {
			((MiddleAddressInfoView) middleLayout.getChildAt(position)).setContact(middleContact);
		}
	}
	
	/**
	 * Shows the name cut to its first 6 characters, then a space, then the phone number, and hides
	 * the line when both are null or empty. Example: the name "ABCDEFGH" with no phone shows
	 * "ABCDEF " with its trailing space. The contact is stored even when nothing is shown.
	 */
	public void setStartContact(ContactEntity startContact) {
		this.startContact = startContact;
		if (startContact != null) {
			String name = startContact.getName();
			String phonenum = startContact.getPhoneNumber();
			if ((name != null && name.length() != 0) || (phonenum != null && phonenum.length() != 0)) {
				String combine = TextUtils.isEmpty(name)?"": name.length() > 6?name.substring(0, 6): name; 
				combine += " ";
				combine += TextUtils.isEmpty(phonenum)?"": phonenum;
				
				if (TextUtils.isEmpty(combine)) {
					startContactTv.setText("");
					startContactTv.setVisibility(View.GONE);
				} else {
					startContactTv.setText(combine);
					startContactTv.setVisibility(View.VISIBLE);
				}
			} else {
				startContactTv.setText("");
				startContactTv.setVisibility(View.GONE);
			}
		} else {
			startContactTv.setVisibility(View.GONE);
			startContactTv.setText("");
		}
	}
	
	/**
	 * Uses the same formatting and hiding rules as setStartContact, for the end line.
	 */
	public void setEndContact(ContactEntity endContact) {
		this.endContact = endContact;
		if (endContact != null) {
			String name = endContact.getName();
			String phonenum = endContact.getPhoneNumber();
			if ((name != null && name.length() != 0) || (phonenum != null && phonenum.length() != 0)) {
				String combine = TextUtils.isEmpty(name)?"": name.length() > 6?name.substring(0, 6): name; 
				combine += " ";
				combine += TextUtils.isEmpty(phonenum)?"": phonenum;
				
				if (TextUtils.isEmpty(combine)) {
					endContactTv.setText("");
					endContactTv.setVisibility(View.GONE);
				} else {
					endContactTv.setText(combine);
					endContactTv.setVisibility(View.VISIBLE);
				}
			} else {
				endContactTv.setText("");
				endContactTv.setVisibility(View.GONE);
			}
		} else {
			endContactTv.setVisibility(View.GONE);
			endContactTv.setText("");
		}
	}
	
	public AddressEntity getStartAddress(){
		return startAddress;
	}
	
	/**
	 * In unload mode this returns a new entity built from the start address, not the stored end:
	 * id 1, name and address "N个卸货点" for the current count, and the start's city, city code and
	 * location. Example: a count of 8 gives "8个卸货点". It returns null when there is no start, and
	 * outside unload mode it returns the stored end.
	 */
	public AddressEntity getEndAddress() {
		if (unloadPointLayout.getVisibility() == View.VISIBLE) {
			AddressEntity startAddress = getStartAddress();
			if (startAddress == null) {
				return null;
			}
			
			AddressEntity endAddress = new AddressEntity();
			endAddress.setId(1);
			endAddress.setName(String.format("%s个卸货点", getUnloadCount()));
			endAddress.setAddress(endAddress.getName());
			endAddress.setCity(startAddress.getCity());
			endAddress.setCityCode(startAddress.getCityCode());
			endAddress.setLocation(startAddress.getLocation());
			
			return endAddress;
		} else {
			return endAddress;
		}
	}
	
	/**
	 * -1 tells callers that unload mode is off and the count is not in use.
	 */
	public int getUnloadCount() {
		if (unloadPointLayout.getVisibility() == View.VISIBLE) {
			return unloadCount;
		} else {
			return -1;
		}
	}
	
	public ContactEntity getStartContact(){
		return startContact;
	}
	
	/**
	 * Unload mode has no end contact, because its end address is synthesized.
	 */
	public ContactEntity getEndContact(){
		if (unloadPointLayout.getVisibility() == View.VISIBLE) {
			return null;
		} else {
			return endContact;
		}
	}
	
	public LinearLayout getMiddleLayout(){
		return middleLayout;
	}
	
	/**
	 * The exchange button and the two divider lines are shown as alternatives, and setUnloadMode
	 * picks between them.
	 */
	public void showExchangeButton(){
		exchangeLayout.setVisibility(View.VISIBLE);
		topBottomLine.setVisibility(View.GONE);
		bottomTopLine.setVisibility(View.GONE);
	}
	
	public void showBottomLines(){
		exchangeLayout.setVisibility(View.GONE);
		topBottomLine.setVisibility(View.VISIBLE);
		bottomTopLine.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only these three views are disabled; the start and end layouts keep their click listeners.
	 */
	public void disableButtons(){
        exchangeLayout.setEnabled(false);
        addIv.setEnabled(false);
        endAddressTv.setEnabled(false);
	}
	
	public void setCallback(CustomOrderBaseFragment.FragmentCallback listener){
		this.listener = listener;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	/**
	 * Visibility is set before the route callback, because getEndAddress reads the unload layout's
	 * visibility to decide which end to report. In unload mode the middle stops and exchange
	 * button are hidden. Outside it, the middle stops and divider lines appear only when stops
	 * exist, and otherwise the exchange button returns. The last line keeps the tab indicator on
	 * the matching page.
	 */
	public void setUnloadMode(boolean flag) {
		unloadPointLayout.setVisibility(flag? View.VISIBLE: View.GONE);
		
		if (flag) {
			middleLayout.setVisibility(View.GONE);
			showBottomLines();
		} else {
			if (middleLayout.getChildCount() == 0) {
				middleLayout.setVisibility(View.GONE);
				showExchangeButton();
			} else {
				middleLayout.setVisibility(View.VISIBLE);
				showBottomLines();
			}
		}
		
		endAddressLayout.setVisibility(flag? View.GONE: View.VISIBLE);
		
		if (listener != null && getStartAddress() != null && getEndAddress() != null) {
			listener.onRouteChanged();
		}

		indicator.setCurrentItem(flag? 1: 0);
	}
}
